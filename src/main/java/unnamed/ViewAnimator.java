/*
 * Forwards delay, cancel and update-listener calls to a view's animator without keeping the view
 * alive.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Drives one view's animate(); each call does nothing once the view is gone.
 */
public final class ViewAnimator {

  public final WeakReference<View> viewRef;

  public ViewAnimator(View view) {
    viewRef = new WeakReference<>(view);
  }

  public final void setDelay(long delay) {
    // Fetched on every call, because the view may have been collected since the last one.
    View view = viewRef.get();
    if (view != null) {
      view.animate().setStartDelay(delay);
    }
  }

  public final void cancel() {
    View view = viewRef.get();
    if (view != null) {
      view.animate().cancel();
    }
  }

  public final void setUpdateListener(AnimationListener listener) {
    View view = viewRef.get();
    if (view != null) {
      // The AnimationListener then forwards each frame to its set's current listener.
      view.animate().setUpdateListener(listener);
    }
  }
}
