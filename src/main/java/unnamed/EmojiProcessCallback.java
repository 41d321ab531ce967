/*
 * Receives each match [start, end) of segmentEmoji with its entry; getResult supplies what
 * segmentEmoji returns.
 */
package unnamed;

public interface EmojiProcessCallback {
  boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiEntry entry);
  Object getResult();
}
