/*
 * Turns font resources into Typefaces. createFromFontFile loads one file. createFromFamily builds
 * a family from a parsed FontFamilyEntry, caches it in typefaceCache under cacheKey, and tells the
 * caller's FontCallback. On success the typeface is both returned and posted to the main looper;
 * on failure the callback hears at once on the calling thread, and nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Builds Typefaces from font resources with the platform's android.graphics.fonts classes.
 */
public class TypefaceLoader {

  /**
   * Holds up to 16 typefaces; older ones are dropped when it is full.
   */
  public static final TypefaceLruCache typefaceCache = new TypefaceLruCache(16);

  public static final TypefaceLoader loaderImpl = new TypefaceLoader();

  /**
   * The cookie names the asset package the file was read from, so the same path in two packages
   * gives two keys.
   */
  public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
    // Example: package pkg, path f.ttf, cookie 2, id 5 and style 1 give the key pkg-f.ttf-2-5-1.
    return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
  }

  /**
   * The typeface keeps the style read from the font file. Null when the platform cannot load the
   * resource as a font.
   */
  public Typeface createFromFontFile(Context context, Resources resources, int id, String path,
      int style) {
    try {
      final Font font = new Font.Builder(resources, id).build();
      // The single font becomes a one-font family.
      return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(font).build())
          .setStyle(font.getStyle())
          .build();
    } catch (IOException | IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * A font that fails to load, or repeats a weight and slant already added, is left out. When
   * none is left the callback is told at once and null is returned.
   */
  public static Typeface createFromFamily(Context context, FontFamilyEntry entry,
      Resources resources, int id, String path, int cookie, int style, FontCallback callback) {
    FontFamily.Builder family = null;
    for (FontFamilyEntry.FontFile file : entry.fonts) {
      try {
        final Font font = new Font.Builder(resources, file.resourceId)
            .setWeight(file.weight)
            .setSlant(file.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
            .build();
        // The first font that loads starts the builder, because FontFamily.Builder needs a font to
        // exist; later fonts are added to it.
        if (family == null) {
          family = new FontFamily.Builder(font);
        } else {
          // addFont throws IllegalArgumentException for a repeated weight and slant, and the catch
          // below treats that like a failed load.
          family.addFont(font);
        }
      } catch (IOException | IllegalArgumentException e) {
        // left out
      }
    }
    if (family == null) {
      callback.onFontRetrievalFailed();
      return null;
    }
    // Maps the requested style bits: Typeface.BOLD_ITALIC (3) asks for weight 700 with an italic
    // slant, and 0 asks for weight 400 upright.
    final FontStyle fontStyle = new FontStyle(
        (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
        (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
    final Typeface typeface =
        new Typeface.CustomFallbackBuilder(family.build()).setStyle(fontStyle).build();
    // Only a successful build is cached.
    typefaceCache.put(cacheKey(resources, id, path, cookie, style), typeface);
    // Posting means onFontRetrieved runs later on the main thread, after this method has already
    // returned the same typeface.
    new Handler(Looper.getMainLooper()).post(new TaggedRunnable(callback, 3, typeface));
    return typeface;
  }
}
