package unnamed;

/**
 * The object that a NoViewFragment or an EdgeSource holds; nothing reads a member of it.
 */
public class WrappedRequest {
}
