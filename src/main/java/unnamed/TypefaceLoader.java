package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

public class TypefaceLoader {
  public static final TypefaceLruCache typefaceCache = new TypefaceLruCache();
  public static final TypefaceLoader loaderImpl = new TypefaceLoader();
  public static String cacheKey(Resources resources, int id, String path, int cookie, int style) { return null; }
  public Typeface createFromFontFile(Context context, Resources resources, int id, String path, int style) { return null; }
  public static Typeface createFromFamily(Context context, FontFamilyEntry entry, Resources resources, int id,
      String path, int cookie, int style, FontCallback callback) { return null; }
}
