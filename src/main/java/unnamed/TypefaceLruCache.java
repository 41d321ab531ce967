/*
 * sizeOf is not overridden, so maxSize counts entries: TypefaceLoader's 16 means 16 typefaces.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.LruCache;

/**
 * Typefaces by TypefaceLoader.cacheKey; the least recently used goes first when full.
 */
public class TypefaceLruCache extends LruCache<String, Typeface> {
  public TypefaceLruCache(int maxSize) {
    super(maxSize);
  }
}
