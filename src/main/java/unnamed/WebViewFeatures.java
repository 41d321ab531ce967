/*
 * A single shared object whose check asks androidx.webkit on every call, so MainActivity can skip
 * the listener on WebViews that lack it.
 */
package unnamed;

import androidx.webkit.WebViewFeature;

/** Whether the WebView can exchange messages with the page (web message listener, reply proxy). */
public class WebViewFeatures {

  public static final WebViewFeatures sFeatureFlag = new WebViewFeatures();

  public final boolean isSupported() {
    return WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER);
  }
}
