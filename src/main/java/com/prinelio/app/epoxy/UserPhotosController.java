/*
 * Hands the entire build to a PhotoListBuilder that holds this controller and the callbacks, and
 * turns on duplicate filtering so models sharing an id are dropped.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.TypedEpoxyController;

public class UserPhotosController extends TypedEpoxyController<PhotoListBuilder.PhotoListState>  {

    private final PhotoListBuilder photoControllerHelper;

    public UserPhotosController(NewsFeedCallbacks callbacks, boolean newsFeed) {
        photoControllerHelper = new PhotoListBuilder(this, callbacks,
                newsFeed, false);
        setFilterDuplicates(true);
    }

    @Override
    protected void buildModels(PhotoListBuilder.PhotoListState data) {
        photoControllerHelper.addModels(data);
    }
}
