/*
 * Holds what NullChecks.parseFontFamily reads: one FontFile for each usable font element, in
 * document order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A parsed font-family resource: one FontFile for each of its fonts.
 */
public class FontFamilyEntry {

  public final ArrayList<FontFile> fonts = new ArrayList<>();

  public static class FontFile {

    /**
     * Never 0, because parseFontFamily skips elements that have no font id.
     */
    public final int resourceId;

    public final int weight;

    /**
     * TypefaceLoader turns true into an italic slant and false into an upright slant.
     */
    public final boolean italic;

    public FontFile(int resourceId, int weight, boolean italic) {
      this.resourceId = resourceId;
      this.weight = weight;
      this.italic = italic;
    }
  }
}
