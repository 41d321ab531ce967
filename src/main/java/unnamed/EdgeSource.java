/*
 * Immutable holder that carries a single WrappedRequest as its source.
 */
package unnamed;

public final class EdgeSource {

  public final WrappedRequest source;

  public EdgeSource(
      WrappedRequest source) {
    this.source = source;
  }

}
