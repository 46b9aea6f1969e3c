/*
 * Chainable setters for a nullable Double rating and a CharSequence id.
 */
package app.epoxy.models;

public interface RatingModelBuilder {
    RatingModelBuilder setRating(Double rating);

    RatingModelBuilder id(CharSequence id);
}
