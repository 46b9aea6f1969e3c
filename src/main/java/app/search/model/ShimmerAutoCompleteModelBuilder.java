package app.search.model;

/**
 * A builder for {@link ShimmerAutoCompleteModel}.
 */
public interface ShimmerAutoCompleteModelBuilder {
  /**
   * Only an id can be set, so equality rests on the superclass and listener presence.
   */
  ShimmerAutoCompleteModelBuilder id(CharSequence key);
}
