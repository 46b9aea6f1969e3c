package app.epoxy.models;

import com.airbnb.epoxy.v0_2;

/**
 * The bind listener is typed to LoadingMoreEmptyViewModel with a PlaceholderView.
 */
public interface ListingModelBuilder {
  ListingModelBuilder id(CharSequence id);
  ListingModelBuilder setOnBindListener(
      v0_2<LoadingMoreEmptyViewModel,
          PlaceholderView> onBindListener);
}
