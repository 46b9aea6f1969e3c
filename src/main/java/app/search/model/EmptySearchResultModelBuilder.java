/*
 * Chainable setters that EmptySearchResultModel implements, each returning the builder.
 */
package app.search.model;

/**
 * A builder for {@link EmptySearchResultModel}.
 */
public interface EmptySearchResultModelBuilder {
  EmptySearchResultModelBuilder resultType(String resultType);

  EmptySearchResultModelBuilder id(CharSequence key);

  EmptySearchResultModelBuilder query(String query);
}
