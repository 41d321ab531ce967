package unnamed;

public class GlyphCheckVersion {
  public static int apiLevel;
}
