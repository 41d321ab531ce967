/*
 * Declares only accessors plus release(), so readers get an item's parts without knowing how it
 * arrived.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * A piece of received content: its Uri, link Uri, description and extras.
 */
public interface ContentInfoSource {

  Uri getUri();

  Object getExtra();

  Uri getLocation();

  ClipDescription getDescription();

  void release();
}
