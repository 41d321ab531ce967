package unnamed;

import android.util.SparseArray;

public class EmojiNode {
  public SparseArray children;
  public EmojiEntry entry;
}
