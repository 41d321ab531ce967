/*
 * TypefaceLoader.createFromFamily calls onFontRetrievalFailed directly and sends success through a
 * TaggedRunnable with tag 3.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * What a caller hands to loadFont. A loaded typeface arrives on the main looper; a failure is
 * reported at once, on the calling thread.
 */
public interface FontCallback {
  void onFontRetrieved(Typeface typeface);

  void onFontRetrievalFailed();
}
