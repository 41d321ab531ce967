package unnamed;

import androidx.webkit.JavaScriptReplyProxy;

public class WebViewBridge {
  public JavaScriptReplyProxy delegate;
}
