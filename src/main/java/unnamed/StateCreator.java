/*
 * Parcelable creator for two saved-state types chosen by type: type 0 yields the shared empty
 * AbsSavedState, and any other type yields a SavedState read from the parcel. The one-argument
 * createFromParcel mirrors the two-argument one but passes a null class loader, and newArray
 * builds an array of the matching type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.ClassLoaderCreator {

  public final int type;

  public StateCreator(int type) {
    this.type = type;
  }

  @Override
  public final Object createFromParcel(Parcel in, ClassLoader loader) {
    switch (type) {
      case 0: {
        Parcelable superState = in.readParcelable(loader);
        // An empty state may not carry a parent state, so a non-null value read here aborts
        // restoration.
        if (superState != null) {
          throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
      }
      default: {
        return new SavedState(in, loader);
      }
    }
  }

  @Override
  public final Object[] newArray(int size) {
    switch (type) {
      case 0:
        return new AbsSavedState[size];
      default:
        return new SavedState[size];
    }
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    switch (type) {
      case 0: {
        Parcelable superState = in.readParcelable(null);
        if (superState != null) {
          throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
      }
      default: {
        return new SavedState(in, null);
      }
    }
  }
}
