/*
 * Carries a callback, a tag and a typeface to the main thread; run acts only for tag 3, so with
 * any other tag the callback hears nothing.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Posted to the main looper by the font loaders. Tag 3 hands the typeface to onFontRetrieved.
 */
public class TaggedRunnable implements Runnable {

  public final FontCallback callback;

  public final int tag;

  public final Typeface typeface;

  public TaggedRunnable(FontCallback callback, int tag, Typeface typeface) {
    this.callback = callback;
    this.tag = tag;
    this.typeface = typeface;
  }

  @Override
  public void run() {
    if (tag == 3) {
      callback.onFontRetrieved(typeface);
    }
  }
}
