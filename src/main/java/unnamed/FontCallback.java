package unnamed;

import android.graphics.Typeface;

public abstract class FontCallback {
  public abstract void onFontRetrieved(Typeface typeface);
  public abstract void onFontRetrievalFailed();
}
