package app.search.model;

/**
 * A builder for {@link ShimmerSearchResultModel}.
 */
public interface ShimmerSearchResultModelBuilder {
  /**
   * Only an id can be set, so equality rests on the superclass and listener presence.
   */
  ShimmerSearchResultModelBuilder id(CharSequence key);
}
