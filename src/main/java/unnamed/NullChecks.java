/*
 * Groups static helpers: a null check that names the argument, a query of whether system tracing
 * is on, and a reader that turns a font-family XML resource into a FontFamilyEntry for
 * TypefaceLoader.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Trace;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Argument and tracing checks, and the font-family parser.
 */
public abstract class NullChecks {

  /**
   * Throws NullPointerException naming the argument when value is null.
   */
  public static void checkNotNull(Object value, String name) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
  }

  public static boolean isTraceEnabled() {
    return Trace.isEnabled();
  }

  /**
   * Reads a font-family resource. Each font element gives android:font, android:fontWeight (400
   * when absent) and android:fontStyle (italic is 1); one without android:font is left out. Null
   * when the root is another element or no font is left.
   */
  public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources)
      throws XmlPullParserException, IOException {
    int type;
    // Skips everything before the root element; a document with no element reaches END_DOCUMENT
    // and returns null below.
    while ((type = parser.next()) != XmlResourceParser.START_TAG
        && type != XmlResourceParser.END_DOCUMENT) {
    }
    if (type != XmlResourceParser.START_TAG || !"font-family".equals(parser.getName())) {
      return null;
    }
    final FontFamilyEntry family = new FontFamilyEntry();
    // Walks to the end of the document, so font elements at any depth below the root are read.
    while ((type = parser.next()) != XmlResourceParser.END_DOCUMENT) {
      if (type == XmlResourceParser.START_TAG && "font".equals(parser.getName())) {
        // obtainAttributes needs the ids in ascending order, as they are here
        final android.content.res.TypedArray attributes = resources.obtainAttributes(parser,
            new int[] {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle});
        final int id = attributes.getResourceId(0, 0);
        // Example: a font element with fontWeight 700 and no fontStyle gives FontFile(id, 700,
        // false).
        if (id != 0) {
          family.fonts.add(new FontFamilyEntry.FontFile(id, attributes.getInt(1, 400),
              attributes.getInt(2, 0) == 1));
        }
        // recycle returns the TypedArray to the system for reuse, so attributes must not be read
        // after this.
        attributes.recycle();
      }
    }
    return family.fonts.isEmpty() ? null : family;
  }
}
