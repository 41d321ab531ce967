/*
 * Null-safe equality: two nulls are equal; otherwise a's equals method decides.
 */
package unnamed;

public abstract class ObjectsHelper {

  public static boolean equal(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
