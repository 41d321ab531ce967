package unnamed;

public class EmojiMetadataRepo {
  public EmojiNode rootNode;
}
