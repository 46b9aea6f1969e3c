/*
 * Declares five chainable setters for a carousel model: id key, item decoration array, visible
 * view count, nested scrolling flag and nested model list, each returning the builder.
 */
package com.prinelio.app.epoxy;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface LinearCarouselModelBuilder {
    LinearCarouselModelBuilder id(CharSequence key);
    LinearCarouselModelBuilder setItemDecorations(RecyclerView.ItemDecoration[] itemDecorations);
    LinearCarouselModelBuilder setNumViewsToShowOnScreen(float numViewsToShowOnScreen);
    LinearCarouselModelBuilder setEnableNestedScrolling(boolean enableNestedScrolling);
    LinearCarouselModelBuilder setModels(List<? extends EpoxyModel<?>> models);
}
