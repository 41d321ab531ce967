package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableManager {
  public final DrawableManager resourceManager = this;
  public static DrawableManager get() { return new DrawableManager(); }
  public Drawable getDrawable(Context context, int id, boolean failIfNotKnown) { return null; }
}
