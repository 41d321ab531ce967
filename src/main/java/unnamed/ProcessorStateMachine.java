package unnamed;

public class ProcessorStateMachine {
  public EmojiNode currentNode;
  public int mode;
  public int currentDepth;
  public EmojiNode flushNode;
  public int lastCodepoint;
  public ProcessorStateMachine(EmojiNode root) { currentNode = root; }
  public void reset() {}
  public boolean allowsSingleCodepoint() { return false; }
}
