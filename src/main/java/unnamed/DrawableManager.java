/*
 * Gives one process-wide instance through get(), and loads drawables from a Context with a choice
 * of what a missing id does.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The one shared manager; callers load through it while holding its lock.
 */
public class DrawableManager {

  public static final DrawableManager INSTANCE = new DrawableManager();

  public static DrawableManager get() {
    return INSTANCE;
  }

  /**
   * A missing resource throws Resources.NotFoundException when failIfNotKnown is set and gives
   * null otherwise.
   */
  public Drawable getDrawable(Context context, int id, boolean failIfNotKnown) {
    try {
      // Context.getDrawable throws NotFoundException for an id with no drawable; the catch turns
      // that into null unless the caller asked to fail.
      return context.getDrawable(id);
    } catch (Resources.NotFoundException e) {
      if (failIfNotKnown) {
        throw e;
      }
      return null;
    }
  }
}
