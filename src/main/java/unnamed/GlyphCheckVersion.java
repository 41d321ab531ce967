package unnamed;

import android.os.Build;

public class GlyphCheckVersion {
  public static final int apiLevel = Build.VERSION.SDK_INT;
}
