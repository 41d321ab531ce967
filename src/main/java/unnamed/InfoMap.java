package unnamed;

import java.util.regex.Pattern;

public class InfoMap {
  public static final Pattern SMS_CODE = Pattern.compile("(\\d+)");
}
