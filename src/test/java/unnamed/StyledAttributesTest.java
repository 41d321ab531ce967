/*
 * Tests WebAssetLoader as a wrapper over styled attributes obtained from an AttributeSet.
 * resolveColorStateList, resolveDrawable and loadDrawable turn an index into a colour list or a
 * drawable, and loadFont loads a typeface and reports the outcome to a FontCallback. Indexes
 * follow the attrs array passed to obtain, so index 4, fontFamily, has no value in the set. The
 * second test seeds TypefaceLoader's static cache to show that a cache hit is returned at once and
 * is also posted to the callback on the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StyledAttributesTest {

  /**
   * Keeps the last typeface delivered and counts failures, so the outcome of each loadFont call
   * can be told apart.
   */
  static class Recorder implements FontCallback {
    Typeface retrieved;
    int failures;

    @Override
    public void onFontRetrieved(Typeface typeface) {
      retrieved = typeface;
    }

    @Override
    public void onFontRetrievalFailed() {
      failures++;
    }
  }

  @Test
  public void obtainResolvesColoursDrawablesAndFonts() {
    Context context = RuntimeEnvironment.getApplication();
    WebAssetLoader loader = WebAssetLoader.obtain(context, Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.icon, "@android:string/ok")
            .addAttribute(android.R.attr.textColor, "@android:color/primary_text_dark")
            .addAttribute(android.R.attr.textColorHint, "#ff0000")
            .addAttribute(android.R.attr.background, "@android:drawable/star_on")
            .build(),
        new int[] {android.R.attr.icon, android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.background, android.R.attr.fontFamily}, 0);

    ColorStateList expected = context.getColorStateList(android.R.color.primary_text_dark);
    // Index 1 refers to a colour resource and resolves to a stateful list with that resource's
    // default colour. Index 2 is a literal colour and gives a list with the single colour
    // 0xffff0000.
    ColorStateList colors = loader.resolveColorStateList(1);
    assertTrue(colors.isStateful());
    assertEquals(expected.getDefaultColor(), colors.getDefaultColor());
    assertEquals(0xffff0000, loader.resolveColorStateList(2).getDefaultColor());
    assertEquals(android.R.drawable.star_on,
        shadowOf(loader.resolveDrawable(3)).getCreatedFromResId());
    assertEquals(android.R.drawable.star_on,
        shadowOf(loader.loadDrawable(3)).getCreatedFromResId());
    // A plain colour is not loaded as a drawable, and an unset attribute gives null from every
    // resolver.
    assertNull(loader.loadDrawable(2));
    assertNull(loader.resolveColorStateList(4));
    assertNull(loader.resolveDrawable(4));
    assertNull(loader.loadDrawable(4));

    Recorder callback = new Recorder();
    // With no value at all, loadFont returns null without calling the failure callback.
    assertNull(loader.loadFont(4, Typeface.NORMAL, callback));
    assertEquals(0, callback.failures);
    // an XML resource whose root is not font-family, then a value outside res/
    assertNull(loader.loadFont(1, Typeface.NORMAL, callback));
    assertEquals(1, callback.failures);
    assertNull(loader.loadFont(0, Typeface.NORMAL, callback));
    assertEquals(2, callback.failures);
    // Idling the looper shows that no success was posted for any of the failed loads.
    ShadowLooper.idleMainLooper();
    assertNull(callback.retrieved);
    loader.recycleArray();
  }

  @Test
  public void cachedTypefaceIsPostedForItsStyleOnly() {
    Context context = RuntimeEnvironment.getApplication();
    Resources resources = context.getResources();
    int id = android.R.drawable.btn_default;
    TypedValue value = new TypedValue();
    resources.getValue(id, value, true);
    // The key is built from the same resource, file string, asset cookie and style that the loader
    // looks up, so the BOLD lookup hits.
    TypefaceLoader.typefaceCache.put(TypefaceLoader.cacheKey(resources, id,
        value.string.toString(), value.assetCookie, Typeface.BOLD), Typeface.DEFAULT_BOLD);
    WebAssetLoader loader = WebAssetLoader.obtain(context, Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.background, "@android:drawable/btn_default").build(),
        new int[] {android.R.attr.background}, 0);

    Recorder callback = new Recorder();
    // A hit returns the typeface at once, but delivers it to the callback only when the main
    // looper runs.
    assertSame(Typeface.DEFAULT_BOLD, loader.loadFont(0, Typeface.BOLD, callback));
    assertNull(callback.retrieved);
    ShadowLooper.idleMainLooper();
    assertSame(Typeface.DEFAULT_BOLD, callback.retrieved);
    // The cache key includes the style, so ITALIC misses, and loading the drawable XML as a font
    // then fails once.
    assertNull(loader.loadFont(0, Typeface.ITALIC, callback));
    assertEquals(1, callback.failures);
  }
}
