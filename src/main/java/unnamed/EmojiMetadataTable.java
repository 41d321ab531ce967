/*
 * Finds the offset of a field in one FlatBuffers table; the field's bytes are at position plus
 * that offset.
 */
package unnamed;

import java.nio.ByteBuffer;

/** One FlatBuffers table: buffer is little-endian and position is where the table starts. */
public class EmojiMetadataTable {
  public ByteBuffer buffer;
  public int position;

  public EmojiMetadataTable(ByteBuffer buffer, int position) {
    this.buffer = buffer;
    this.position = position;
  }

  /**
   * The table starts with a signed offset back to its vtable: the vtable's size in bytes, the
   * table's size, then one field offset per field. Fields past the vtable's end are absent.
   */
  public int offset(int vtableOffset) {
    final int vtable = position - buffer.getInt(position);
    // For field index 1 the vtable offset is 4 + 2 × 1 = 6; a 4-byte vtable holds no fields, so
    // asking for 6 gives 0.
    return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
  }
}
