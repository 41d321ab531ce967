/*
 * Wraps a parent view's saved state so a subclass can add its own and pass it through a Parcel.
 * EMPTY_STATE is a shared marker: constructing from it stores null, while reading a Parcel that
 * held null stores EMPTY_STATE instead.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved view state that carries its super state; EMPTY_STATE stands for "no super state".
 */
public class AbsSavedState implements Parcelable {

  public static final AbsSavedState EMPTY_STATE = new AbsSavedState();

  public static final Parcelable.Creator CREATOR = new StateCreator(0);

  public final Parcelable superState;

  private AbsSavedState() {
    superState = null;
  }

  public AbsSavedState(Parcelable superState) {
    this.superState = superState == EMPTY_STATE ? null : superState;
  }

  public AbsSavedState(Parcel source, ClassLoader loader) {
    Parcelable superState = source.readParcelable(loader);
    this.superState = superState != null ? superState : EMPTY_STATE;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(superState, flags);
  }
}
