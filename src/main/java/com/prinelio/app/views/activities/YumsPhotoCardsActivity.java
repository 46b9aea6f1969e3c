/*
 * Photo cards for a profile's yums. It supplies an injected AlbumPhotosPresenter, a "Profile:
 * yums" label and a prefetch count of 2 through the card screen's hooks.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.presenter.AlbumPhotosPresenter;
import app.presenter.PhotoPresenter;

public class YumsPhotoCardsActivity extends YumsPhotoCardsActivityBase {

    /**
     * Package-private, which lets YumsPhotoCardsInjector in this package assign it directly.
     */
    @Inject
    AlbumPhotosPresenter yumsPresenter;

    public static void start(Context context, String id, int index, boolean showComments) {
        Intent intent = new Intent(context, YumsPhotoCardsActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("INDEX", index);
        intent.putExtra("COMMENTS", showComments);
        context.startActivity(intent);
    }

    @Override
    protected PhotoPresenter createPresenter(String userUuid) {
        // The incoming uuid is set through setRestaurantId before the presenter is returned.
        yumsPresenter.setRestaurantId(userUuid);
        return yumsPresenter;
    }

    @Override
    protected String getSourceScreen() {
        return "Profile: yums";
    }

    @Override
    protected int getPrefetchCount() {
        return 2;
    }
}
