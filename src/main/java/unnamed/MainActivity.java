/*
 * Runs one screen: a WebView shows the bundled page at ORIGIN, ClientHolder serves its files, and
 * on WebViews that support it ClientHolder also receives the page's messages. onCreate also
 * registers an SmsReceiver for the SMS Retriever broadcast. unregisterSmsReceiver stops that
 * listening, either when a result arrives through SmsListener or when the activity is destroyed,
 * whichever comes first.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.FileUtils;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collections;

/**
 * Shows the bundled page in a WebView at ORIGIN and listens for the SMS Retriever's result until
 * one arrives or the activity is destroyed.
 */
public class MainActivity extends Activity {

  /** The app's own origin; ClientHolder serves its requests from assets/web. */
  public static final String ORIGIN = "https://appassets.androidplatform.net";

  public ClientHolder client;

  /** Null once unregistered. */
  public SmsReceiver smsReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    client = new ClientHolder(getAssets());
    webView.setWebViewClient(client);
    // Without listener support the page still loads, but onPostMessage never runs, so no bridge is
    // made.
    if (WebViewFeatures.sFeatureFlag.isSupported()) {
      // Only pages at ORIGIN can reach the listener, under the name bridge.
      WebViewCompat.addWebMessageListener(webView, "bridge", Collections.singleton(ORIGIN), client);
    }
    setContentView(webView);
    // getMimeType knows no .html, so the page itself is loaded as data at the origin; all it
    // loads goes through the client.
    ByteArrayOutputStream page = new ByteArrayOutputStream();
    try (InputStream in = getAssets().open("web/index.html")) {
      FileUtils.copy(in, page);
      // The base URL places the page at ORIGIN so its relative requests reach
      // shouldInterceptRequest; the asset bytes are decoded as UTF-8.
      webView.loadDataWithBaseURL(ORIGIN + "/", page.toString("UTF-8"), "text/html", "UTF-8", null);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    smsReceiver = new SmsReceiver(1, new SmsListener(this));
    // Only a sender holding the given permission can deliver; the receiver is exported because the
    // broadcast comes from another app.
    registerReceiver(smsReceiver,
        new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
        "com.google.android.gms.auth.api.phone.permission.SEND", null, RECEIVER_EXPORTED);
  }

  public final void unregisterSmsReceiver() {
    // The null check turns a second call, such as onDestroy after a result, into a no-op;
    // unregisterReceiver would throw for a receiver that is already removed.
    if (smsReceiver != null) {
      unregisterReceiver(smsReceiver);
      smsReceiver = null;
    }
  }

  @Override
  protected void onDestroy() {
    unregisterSmsReceiver();
    super.onDestroy();
  }
}
