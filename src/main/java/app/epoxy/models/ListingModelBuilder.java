/*
 * Builder contract for a string id and a bind listener tied to LoadingMoreEmptyViewModel.
 */
package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;

public interface ListingModelBuilder {
  ListingModelBuilder id(CharSequence id);
  ListingModelBuilder setOnBindListener(
      OnModelBoundListener<LoadingMoreEmptyViewModel,
          PlaceholderView> onBindListener);
}
