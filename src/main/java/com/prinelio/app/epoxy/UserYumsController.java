/*
 * Builds a photo list from PhotoListState through a shared PhotoListBuilder. When the builder
 * reports an empty state it adds only the empty-state models. Otherwise it configures the header
 * auto model, adds each photo with its index, and adds a progress row that depends on loading. The
 * helper replaces header with a fresh model before each build.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.TypedEpoxyController;
import com.prinelio.app.R;

public class UserYumsController extends TypedEpoxyController<PhotoListBuilder.PhotoListState> {
    private final PhotoListBuilder photoControllerHelper;

    HeaderEpoxyModel header;
    public UserYumsController(NewsFeedCallbacks callbacks, boolean newsFeed) {
        photoControllerHelper = new PhotoListBuilder(this, callbacks,
                newsFeed, false);
        // Drops models that share an id, keeping one per id.
        setFilterDuplicates(true);
    }

    @Override
    protected void buildModels(PhotoListBuilder.PhotoListState state) {
        if (photoControllerHelper.shouldShowEmptyState(state)) {
            photoControllerHelper.addEmptyState(state);
        } else {
            // The count comes from titleResId in the state.
            header
                    .setCount(state.titleResId)
                    .setDrawable(R.drawable.yum_empty_vd)
                    .setPluralStringRes(R.plurals.label_d_yums)
                    .setStringRes(R.string.label_yums);

            for (int i = 0; i < state.photos.size(); i ++) {
                // Passes the index within state.photos, not the adapter position.
                photoControllerHelper.addPhoto(state.photos.get(i), i);
            }

            // Passes the loading flag; the builder decides whether the row is added.
            photoControllerHelper.addProgressBar(state.loading);
        }
    }
}
