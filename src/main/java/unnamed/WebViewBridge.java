/*
 * Wraps one page's JavaScriptReplyProxy; ClientHolder makes a new one for every message the page
 * posts.
 */
package unnamed;

import androidx.webkit.JavaScriptReplyProxy;

/** Holds the page's reply proxy, through which SmsReceiver posts the code. */
public class WebViewBridge {

  public final JavaScriptReplyProxy delegate;

  public WebViewBridge(JavaScriptReplyProxy delegate) {
    this.delegate = delegate;
  }
}
