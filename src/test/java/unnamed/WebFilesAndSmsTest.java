/*
 * Tests how MainActivity's WebViewClient serves bundled assets under ORIGIN, including HTTP byte
 * ranges, and how its SMS receiver posts a one-time code to the page. The shadows make every
 * WebView feature report as supported and capture the web message listener the activity registers.
 * This lets setUp play the page's first message and keep its reply proxy, whose posts land in
 * posted. Requests go straight to shouldInterceptRequest through get, with an optional Range
 * header.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.WebAssetLoader.parseRange;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;
import com.google.android.gms.common.api.Status;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowLooper;

/** The shadows stand in for a WebView with web message listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebFilesAndSmsTest.ShadowFeature.class, WebFilesAndSmsTest.ShadowHost.class})
public class WebFilesAndSmsTest {

  @Implements(WebViewFeature.class)
  public static class ShadowFeature {
    @Implementation
    protected static boolean isFeatureSupported(String feature) {
      return true;
    }
  }

  @Implements(WebViewCompat.class)
  public static class ShadowHost {
    /**
     * Static, so setUp can reach the listener the activity registered while it started.
     */
    static WebViewCompat.WebMessageListener listener;

    @Implementation
    protected static void addWebMessageListener(WebView view, String name, Set<String> origins,
        WebViewCompat.WebMessageListener messageListener) {
      listener = messageListener;
    }
  }

  final Application app = RuntimeEnvironment.getApplication();
  final List<String> posted = new ArrayList<>();
  MainActivity activity;
  byte[] script;

  @Before
  public void startAndPostFirstMessage() throws Exception {
    activity = Robolectric.setupActivity(MainActivity.class);
    script = app.getAssets().open("web/app.js").readAllBytes();
    // Posting this first message from ORIGIN hands the activity the reply proxy, through which the
    // SMS code later reaches posted.
    ShadowHost.listener.onPostMessage(null, new WebMessageCompat("ready"),
        Uri.parse(MainActivity.ORIGIN), true, new JavaScriptReplyProxy() {
          public void postMessage(String message) { posted.add(message); }
        });
  }

  WebResourceResponse get(String path, String range) {
    // Map.of rejects null values, so no header is added when no range is given.
    Map<String, String> headers = range == null ? Map.of() : Map.of("Range", range);
    return activity.client.shouldInterceptRequest(null, new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(MainActivity.ORIGIN + path); }
      public boolean isForMainFrame() { return false; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return headers; }
    });
  }

  @Test
  public void servesThePageScriptWholeAndByRange() throws Exception {
    WebResourceResponse whole = get("/app.js", null);
    assertEquals(200, whole.getStatusCode());
    assertEquals("text/javascript", whole.getMimeType());
    // When the asset opens as a file descriptor, the full length is known and is sent as
    // Content-Length.
    assertEquals("" + script.length, whole.getResponseHeaders().get("Content-Length"));
    assertArrayEquals(script, whole.getData().readAllBytes());
    // bytes=2-5 is inclusive, covering offsets 2 through 5, which is 4 bytes. Hence the check uses
    // copyOfRange(2, 6) and expects a 206 with Content-Range bytes 2-5/total.
    WebResourceResponse part = get("/app.js", "bytes=2-5");
    assertEquals(206, part.getStatusCode());
    assertEquals("bytes 2-5/" + script.length, part.getResponseHeaders().get("Content-Range"));
    assertEquals("4", part.getResponseHeaders().get("Content-Length"));
    assertArrayEquals(Arrays.copyOfRange(script, 2, 6), part.getData().readAllBytes());
    WebResourceResponse beyond = get("/app.js", "bytes=" + script.length + "-");
    assertEquals(416, beyond.getStatusCode());
    assertEquals("bytes */" + script.length, beyond.getResponseHeaders().get("Content-Range"));
    // A missing asset, and a URL whose host only begins with the origin, both give null, which
    // leaves loading to the WebView.
    assertNull(get("/missing.js", "bytes=0-1"));
    assertNull(get(".example.com/app.js", null));
    // A suffix of 500 on a 1000-byte file gives the last 500 bytes, 500 to 999 inclusive.
    assertArrayEquals(new long[] {500, 999}, parseRange("bytes=-500", 1000));
    // A zero-length suffix, a reversed range, multiple ranges and a non-number all give null.
    for (String unmet : new String[] {"bytes=-0", "bytes=5-2", "bytes=0-1,5-6", "bytes=a-1"}) {
      assertNull(unmet, parseRange(unmet, 1000));
    }
  }

  /** Assets that can't be opened as a descriptor, as when they are stored compressed. */
  @Implements(AssetManager.class)
  public static class ShadowNoDescriptor extends ShadowArscAssetManager14 {
    @Implementation
    protected static ParcelFileDescriptor nativeOpenAssetFd(long ptr, String name, long[] offsets)
        throws FileNotFoundException {
      // Throwing here makes opening any asset as a descriptor fail, so the client has to stream
      // the asset instead.
      throw new FileNotFoundException(name);
    }
  }

  @Test
  @Config(shadows = ShadowNoDescriptor.class)
  public void streamsTheScriptWhenNoDescriptorCanBeHad() throws Exception {
    WebResourceResponse whole = get("/app.js", null);
    assertEquals(200, whole.getStatusCode());
    // Streaming gives no Content-Length for the whole file. A range still gets one: bytes=-3 is
    // the last 3 bytes, so the length is 3.
    assertNull(whole.getResponseHeaders().get("Content-Length"));
    assertArrayEquals(script, whole.getData().readAllBytes());
    WebResourceResponse part = get("/app.js", "bytes=-3");
    assertEquals(206, part.getStatusCode());
    assertEquals("3", part.getResponseHeaders().get("Content-Length"));
    assertArrayEquals(Arrays.copyOfRange(script, script.length - 3, script.length),
        part.getData().readAllBytes());
    // The total is still known for the range check, so a start equal to the length again gives
    // 416.
    assertEquals(416, get("/app.js", "bytes=" + script.length + "-").getStatusCode());
  }

  static Intent sms(int status) {
    // 123 is too short, 123456789 too long; the code mixes Persian and Arabic digits.
    return new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", new Status(status))
        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE",
            "123 123456789 کد: ۴۸۲۰١٩٠٥");
  }

  @Test
  public void postsTheSmsCodeToThePageAndStops() {
    // Play services, the sender, holds this permission.
    Shadows.shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
    // With status 0 and the permission held, the broadcast is delivered. The code is posted as
    // JSON with type otp, and the activity drops its receiver.
    app.sendBroadcast(sms(0));
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("{\"type\":\"otp\",\"code\":\"48201905\"}"), posted);
    assertNull(activity.smsReceiver);
  }

  @Test
  public void otherActionsAndStatusesPostNothing() {
    SmsReceiver receiver = activity.smsReceiver;
    // A different action is ignored and status 16 leaves the receiver in place, while status 15
    // drops it. None of them posts anything.
    receiver.onReceive(app, sms(0).setAction("other"));
    receiver.onReceive(app, sms(16));
    assertSame(receiver, activity.smsReceiver);
    receiver.onReceive(app, sms(15));
    assertNull(activity.smsReceiver);
    assertEquals(List.of(), posted);
  }

  @Test
  public void kindZeroResetsItsTarget() {
    int[] resets = {0};
    // With a first argument of 0, the receiver calls reset on its target once, whatever the
    // intent's action is.
    new SmsReceiver(0, (Resettable) () -> resets[0]++).onReceive(app, new Intent("any"));
    assertEquals(1, resets[0]);
  }
}
