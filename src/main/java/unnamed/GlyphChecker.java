/*
 * The ThreadLocal gives each thread its own StringBuilder, so checks on different threads never
 * share one; the tests replace textPaint with a stub.
 */
package unnamed;

import android.text.TextPaint;

/** What hasEmojiGlyph checks with: a per-thread builder for the text and the paint to ask. */
public class GlyphChecker {
  public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
  public TextPaint textPaint = new TextPaint();
}
