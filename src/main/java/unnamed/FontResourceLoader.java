package unnamed;

import android.util.TypedValue;

public class FontResourceLoader {
  public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();
}
