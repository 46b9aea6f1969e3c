/*
 * Photo cards for a user's uploads. It supplies an injected LightPhotoPresenter, a fixed "Profile:
 * Photos" label and a prefetch count of 1 through the card screen's hooks.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import app.presenter.LightPhotoPresenter;
import app.presenter.PhotoPresenter;

public class UserPhotoCardsActivity extends UserPhotoCardsActivityBase {

    @Inject
    LightPhotoPresenter userPhotosPresenter;

    public static void start(Context context, String id, int index, boolean showComments) {
        Intent intent = new Intent(context, UserPhotoCardsActivity.class);
        // Sets only the ID, INDEX and COMMENTS extras, with no Source Screen or LOAD_MORE.
        intent.putExtra("ID", id);
        intent.putExtra("INDEX", index);
        intent.putExtra("COMMENTS", showComments);
        context.startActivity(intent);
    }

    @Override
    protected PhotoPresenter createPresenter(String userUuid) {
        // The user uuid travels through setRestaurantId, so the ID extra here is a user uuid.
        userPhotosPresenter.setRestaurantId(userUuid);
        return userPhotosPresenter;
    }

    @Override
    protected String getSourceScreen() {
        return "Profile: Photos";
    }

    @Override
    protected int getPrefetchCount() {
        return 1;
    }
}
