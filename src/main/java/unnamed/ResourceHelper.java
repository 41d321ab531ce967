/*
 * Base for helpers that look up views by id and report whether they are visible to the user,
 * tagged with a type. Its static methods load colours and drawables from a Context.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ResourceHelper {

  public final int type;

  public ResourceHelper(int type) {
    this.type = type;
  }

  public abstract View getView(int id);

  public abstract boolean isVisibleToUser();

  /**
   * Null when the id names no colour resource.
   */
  public static ColorStateList getColorStateList(Context context, int id) {
    try {
      return context.getColorStateList(id);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }

  /**
   * Unlike getColorStateList, this throws NotFoundException for a missing id.
   */
  public static Drawable getDrawable(Context context, int id) {
    return context.getDrawable(id);
  }
}
