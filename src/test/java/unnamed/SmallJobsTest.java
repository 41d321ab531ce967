package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallJobsTest {

  @Test
  public void optStringGivesStringsOnly() throws Exception {
    JSONObject json = new JSONObject("{\"type\":\"otp\",\"n\":5}");
    assertEquals("otp", WebAssetLoader.optString(json, "type"));
    assertEquals("", WebAssetLoader.optString(json, "n"));
    assertEquals("", WebAssetLoader.optString(json, "missing"));
  }
}
