/*
 * Caps how many bytes a reader can take from a stream by counting down remaining only as bytes
 * actually arrive.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Gives at most count bytes of the wrapped stream, then ends; close closes the wrapped stream. */
public class BoundedInputStream extends FilterInputStream {

  public long remaining;

  public BoundedInputStream(InputStream in, long count) {
    super(in);
    remaining = count;
  }

  @Override
  public int read() throws IOException {
    // Once the count is used up, this ends without reading the wrapped stream; a negative count
    // ends at once.
    if (remaining <= 0) {
      return -1;
    }
    int b = in.read();
    if (b != -1) {
      remaining--;
    }
    return b;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    if (remaining <= 0) {
      return -1;
    }
    // min never exceeds length, so the int cast loses nothing; with remaining 3 and length 10,
    // only 3 bytes are requested.
    int read = in.read(buffer, offset, (int) Math.min(length, remaining));
    if (read > 0) {
      remaining -= read;
    }
    return read;
  }
}
