/*
 * create builds the component from a Context and returns it; dependencies names what must exist
 * first.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A component created at app start-up, after the Initializer classes it depends on.
 */
public interface Initializer {

  Object create(Context context);

  List dependencies();
}
