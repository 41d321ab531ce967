package unnamed;

public class TypefaceLruCache {
  public Object get(Object key) { return null; }
  public Object put(Object key, Object value) { return null; }
}
