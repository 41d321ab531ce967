/*
 * ResourceHelper for a fragment that has no view: getView always throws an IllegalStateException
 * naming the fragment, and isVisibleToUser always returns false.
 */
package unnamed;

import android.view.View;

public final class NoViewFragment extends ResourceHelper {
    public final WrappedRequest fragment;

    public NoViewFragment(WrappedRequest fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int id) {
        throw new IllegalStateException(
                "Fragment " + fragment + " does not have a view");
    }

    @Override
    public final boolean isVisibleToUser() {
        return false;
    }
}
