package unnamed;

public class FontResourceLoader {
  public static final ThreadLocal typedValueHolder = new ThreadLocal();
}
