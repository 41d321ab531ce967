/*
 * Builds the lookup trie once, at construction, so a scan can follow text one code point at a time
 * from rootNode.
 */
package unnamed;

/** Holds the trie of all its entries, keyed by their code points. */
public class EmojiMetadataRepo {
  public EmojiNode rootNode = new EmojiNode();

  public EmojiMetadataRepo(EmojiEntry[] entries) {
    for (EmojiEntry entry : entries) {
      EmojiNode node = rootNode;
      for (int codepoint : entry.codepoints) {
        EmojiNode child = node.children.get(codepoint);
        if (child == null) {
          child = new EmojiNode();
          node.children.put(codepoint, child);
        }
        node = child;
      }
      // A later entry with the same sequence replaces the earlier one; an empty sequence lands on
      // the root.
      node.entry = entry;
    }
  }
}
