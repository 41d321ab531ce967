package unnamed;

import java.nio.ByteBuffer;

public class EmojiMetadataTable {
  public ByteBuffer buffer;
  public int position;
  public int offset(int vtableOffset) { return 0; }
}
