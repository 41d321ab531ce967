/*
 * Starts MainActivity through Robolectric's full setup and checks the WebView it places first in
 * the content view. JavaScript must be on, the activity's own client must be installed, and the
 * bundled page must be loaded with a base URL of ORIGIN plus a slash, so the page's root-relative
 * script path resolves against that origin. It also checks that a receiver for the SMS_RETRIEVED
 * broadcast exists while the activity lives and is gone after destroy.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsTheBundledPageAndListensForTheSmsCode() {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    MainActivity activity = controller.setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    WebView webView = (WebView) content.getChildAt(0);
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertSame(activity.client, shadowOf(webView).getWebViewClient());
    ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
    assertEquals(MainActivity.ORIGIN + "/", page.baseUrl);
    assertTrue(page.data.contains("<script src=\"/app.js\">"));
    Intent sms = new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    assertTrue(shadowOf(app).hasReceiverForIntent(sms));
    controller.destroy();
    assertFalse(shadowOf(app).hasReceiverForIntent(sms));
  }
}
