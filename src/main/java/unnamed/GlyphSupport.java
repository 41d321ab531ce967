package unnamed;

import android.text.TextPaint;

public class GlyphSupport {
  public static boolean hasGlyph(TextPaint paint, String text) { return false; }
}
