package unnamed;

public class EmojiEntry {
  public int glyphFlags;
  public EmojiMetadataTable getMetadata() { return null; }
}
