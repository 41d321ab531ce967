package unnamed;

public class ClientHolder {
  public WebViewBridge bridge;
}
