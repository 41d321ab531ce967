/*
 * Sequences with a common prefix share nodes; a node with no entry is only a step toward longer
 * sequences.
 */
package unnamed;

import android.util.SparseArray;

/** A trie node: children by code point, and the entry whose sequence ends here, if any. */
public class EmojiNode {
  public SparseArray<EmojiNode> children = new SparseArray<>();
  public EmojiEntry entry;
}
