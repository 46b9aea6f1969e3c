package com.prinelio.app.epoxy;

/**
 * A builder interface to generate {@link NewsFeedHeaderModel} models, setting data using an
 * imperative style
 */
public interface NewsFeedHeaderModelBuilder {

    /**
     * NewsFeedHeaderModel implements these; there, title sets the model id and stores no title.
     */
    NewsFeedHeaderModelBuilder onAddPhotoClickListener(android.view.View.OnClickListener onAddPhotoClickListener);

    NewsFeedHeaderModelBuilder onAddReviewClickListener(android.view.View.OnClickListener onAddReviewClickListener);

    NewsFeedHeaderModelBuilder title(java.lang.CharSequence title);
}
