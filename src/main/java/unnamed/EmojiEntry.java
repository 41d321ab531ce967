/*
 * Pairs an emoji's code point sequence with its metadata table; EmojiMetadataRepo places the entry
 * at the trie node its sequence leads to.
 */
package unnamed;

/** One emoji: the code points of its sequence and its metadata table. */
public class EmojiEntry {
  public int[] codepoints;
  public int glyphFlags;
  public EmojiMetadataTable metadata;

  public EmojiEntry(int[] codepoints, EmojiMetadataTable metadata) {
    this.codepoints = codepoints;
    this.metadata = metadata;
  }

  public EmojiMetadataTable getMetadata() {
    return metadata;
  }
}
