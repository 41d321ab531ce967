/*
 * Holds the state of a trie walk over text: the node reached, how deep it is, and the last code
 * point seen. reset returns the walk to the root.
 */
package unnamed;

/** segmentEmoji's walk over the trie. mode is 2 while a sequence is being matched, 1 otherwise. */
public class ProcessorStateMachine {
  public EmojiNode rootNode;
  public EmojiNode currentNode;
  public int mode;
  public int currentDepth;
  public EmojiNode flushNode;
  public int lastCodepoint;

  public ProcessorStateMachine(EmojiNode root) {
    rootNode = root;
    reset();
  }

  public void reset() {
    mode = 1;
    currentNode = rootNode;
    currentDepth = 0;
  }

  /**
   * A one-code-point match counts when U+FE0F came before or when its metadata's boolean at
   * vtable offset 6 says it shows as emoji by default.
   */
  public boolean allowsSingleCodepoint() {
    if (lastCodepoint == 0xFE0F) {
      return true;
    }
    // currentNode must hold an entry here, or this throws.
    final EmojiMetadataTable metadata = currentNode.entry.getMetadata();
    final int offset = metadata.offset(6);
    // An absent field counts as false, as for the test's heart entry, so only a preceding U+FE0F
    // lets such an entry match alone.
    return offset != 0 && metadata.buffer.get(offset + metadata.position) != 0;
  }
}
