/*
 * Concrete saved state with no fields of its own, so its parcel holds only the super state; its
 * CREATOR passes 1 where AbsSavedState's passes 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedState extends AbsSavedState {

  public static final Parcelable.Creator CREATOR = new StateCreator(1);

  public SavedState(Parcelable superState) {
    super(superState);
  }

  public SavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
  }
}
