/*
 * A thin static call to TextPaint.hasGlyph, giving one place to ask whether the paint's font can
 * draw a text.
 */
package unnamed;

import android.text.TextPaint;

public class GlyphSupport {
  /** True when the paint's font draws text as one glyph. */
  public static boolean hasGlyph(TextPaint paint, String text) {
    return paint.hasGlyph(text);
  }
}
