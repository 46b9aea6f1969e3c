package com.prinelio.app.views.activities;

import app.presenter.LightPhotoPresenter;

/**
 * Static setter that stores a LightPhotoPresenter in the activity's userPhotosPresenter field,
 * overwriting any earlier value.
 */
public final class UserPhotoCardsMembersInjector {
    public static void injectPresenter(UserPhotoCardsActivity instance, LightPhotoPresenter presenter) {
        instance.userPhotosPresenter = presenter;
    }
}
