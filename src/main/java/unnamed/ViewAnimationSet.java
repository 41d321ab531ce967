/*
 * Groups ViewAnimators so they start and cancel together, applying the shared delay, interpolator
 * and update listener to each one at start. The started flag turns a repeated start, or a cancel
 * before any start, into a no-op.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;

public final class ViewAnimationSet {

  /**
   * Any negative value means setDelay is never called.
   */
  public long delay = -1L;

  public BaseInterpolator interpolator;

  public ValueAnimator.AnimatorUpdateListener listener;

  public final AnimationListener updateListener = new AnimationListener(
      this);

  public final ArrayList<ViewAnimator> animators = new ArrayList<>();

  public boolean started;

  public final void cancel() {
    if (!started) {
      return;
    }
    for (ViewAnimator viewAnimator : animators) {
      viewAnimator.cancel();
    }
    started = false;
  }

  public final void start() {
    if (started) {
      return;
    }
    for (ViewAnimator viewAnimator : animators) {
      if (delay >= 0L) {
        viewAnimator.setDelay(delay);
      }
      if (interpolator != null) {
        View view = viewAnimator.viewRef.get();
        // Animators whose view reference yields null are skipped, both here and when starting.
        if (view != null) {
          view.animate().setInterpolator(interpolator);
        }
      }
      if (listener != null) {
        // The shared AnimationListener is installed rather than listener itself; a non-null
        // listener only switches it on.
        viewAnimator.setUpdateListener(updateListener);
      }
      View view = viewAnimator.viewRef.get();
      if (view != null) {
        view.animate().start();
      }
    }
    started = true;
  }
}
