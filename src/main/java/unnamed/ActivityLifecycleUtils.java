/*
 * Registers lifecycle callbacks directly on one activity, after NullChecks rejects a null activity
 * or a null callback, so the platform call never receives either.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityLifecycleUtils {

  public static final void registerLifecycleCallbacks(Activity activity, Application.ActivityLifecycleCallbacks callback) {
    NullChecks.checkNotNull(activity, "activity");
    NullChecks.checkNotNull(callback, "callback");
    activity.registerActivityLifecycleCallbacks(callback);
  }
}
