package unnamed;

import android.text.TextPaint;

public class GlyphChecker {
  public static final ThreadLocal builderCache = new ThreadLocal();
  public TextPaint textPaint;
}
