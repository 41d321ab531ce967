package unnamed;

public class WebViewFeatures {
  public static WebViewFeatures sFeatureFlag = new WebViewFeatures();
  public boolean isSupported() { return false; }
}
