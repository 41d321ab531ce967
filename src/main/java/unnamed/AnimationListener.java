/*
 * Forwards every frame update from a set's animators to whatever listener the set holds at that
 * moment.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * The update listener shared by all animators of one set; it hands each update to the set's
 * listener.
 */
public final class AnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final ViewAnimationSet set;

  public AnimationListener(ViewAnimationSet set) {
    this.set = set;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // Read on every frame, so changing or clearing set.listener takes effect on the next update;
    // null skips it.
    ValueAnimator.AnimatorUpdateListener listener = set.listener;
    if (listener != null) {
      listener.onAnimationUpdate(animation);
    }
  }
}
