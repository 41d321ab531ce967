package unnamed;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Trace;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Argument and tracing checks; subclasses serve as a ViewAnimationSet's update listener.
 */
public abstract class NullChecks implements ValueAnimator.AnimatorUpdateListener {

  /**
   * Throws NullPointerException naming the argument when value is null.
   */
  public static void checkNotNull(Object value, String name) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
  }

  public static boolean isTraceEnabled() {
    return Trace.isEnabled();
  }

  public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources)
      throws XmlPullParserException, IOException {
    return null;
  }
}
