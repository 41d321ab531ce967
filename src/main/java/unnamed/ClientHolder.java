/*
 * Answers the WebView's requests for the app's own origin from bundled web files through a
 * WebAssetLoader, and sends a partial response when the page asks for a byte range. It also keeps
 * a WebViewBridge for the page, and that bridge is replaced each time the page posts a message.
 */
package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import java.io.IOException;
import java.util.HashMap;

/**
 * The WebView's client: serves MainActivity.ORIGIN from assets/web, and takes the page's reply
 * proxy from its message.
 */
public class ClientHolder extends WebViewClient implements WebViewCompat.WebMessageListener {

  public WebViewBridge bridge;

  /** The web files layout: resource = the AssetManager, cache = whole assets read for ranges. */
  public final WebAssetLoader loader = new WebAssetLoader();

  public ClientHolder(AssetManager assets) {
    loader.resource = assets;
    loader.cache = new HashMap();
  }

  @Override
  public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin,
      boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
    // Each message replaces the bridge, so replies go through the proxy of the most recent sender.
    bridge = new WebViewBridge(replyProxy);
  }

  /** Other origins, and files that aren't there, get no response (null). */
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    Uri url = request.getUrl();
    // The trailing slash keeps a host that only begins with ORIGIN's text from being served.
    if (!url.toString().startsWith(MainActivity.ORIGIN + "/")) {
      return null;
    }
    String range = request.getRequestHeaders().get("Range");
    try {
      // A Range header selects a partial response; without one, the whole file is sent.
      return range != null
          ? loader.loadWebAsset(url.getPath(), range)
          : loader.buildOkResponse(url.getPath());
    } catch (IOException e) {
      // A null result lets the WebView load the request itself.
      return null;
    }
  }
}
