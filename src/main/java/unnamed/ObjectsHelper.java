package unnamed;

public abstract class ObjectsHelper {

  public static boolean equal(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Throws NullPointerException naming what was null.
   */
  public static void reportNull(String name) {
    throw new NullPointerException(name + " must not be null");
  }
}
