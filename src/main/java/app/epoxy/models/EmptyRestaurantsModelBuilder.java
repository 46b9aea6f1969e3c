/*
 * Builder contract for the empty-restaurants row, which exposes only a string id.
 */
package app.epoxy.models;

public interface EmptyRestaurantsModelBuilder {
  EmptyRestaurantsModelBuilder id(CharSequence id);
}
