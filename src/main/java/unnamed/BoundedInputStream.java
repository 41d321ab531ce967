package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public class BoundedInputStream extends FilterInputStream {
  public BoundedInputStream(InputStream in, long count) { super(in); }
}
