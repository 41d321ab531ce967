/*
 * Holds the pattern that pulls a one-time code out of message text; a run of ten digits gives no
 * match, because every 4-to-8 window in it touches another digit.
 */
package unnamed;

import java.util.regex.Pattern;

public class InfoMap {

  /** Group 1: a one-time code of 4 to 8 ASCII digits that is not part of a longer number. */
  public static final Pattern SMS_CODE = Pattern.compile("(?<![0-9])([0-9]{4,8})(?![0-9])");
}
