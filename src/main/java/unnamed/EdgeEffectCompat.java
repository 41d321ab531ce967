/*
 * Wraps EdgeEffect calls that only newer platforms provide, falling back to the older equivalent
 * whenever the newer call throws.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {

  public static EdgeEffect newEdgeEffect(Context context, AttributeSet attributes) {
    try {
      return new EdgeEffect(context, attributes);
    } catch (Throwable e) {
      return new EdgeEffect(context);
    }
  }

  public static float getEdgeDistance(EdgeEffect edgeEffect) {
    try {
      return edgeEffect.getDistance();
    } catch (Throwable e) {
      // Effects without stretch support report no distance, so zero is returned.
      return 0;
    }
  }

  public static float pullEdge(EdgeEffect edgeEffect, float dx, float dyUnconsumed) {
    try {
      return edgeEffect.onPullDistance(dx, dyUnconsumed);
    } catch (Throwable e) {
      // The older onPull reports no consumed distance, hence zero.
      edgeEffect.onPull(dx, dyUnconsumed);
      return 0;
    }
  }
}
