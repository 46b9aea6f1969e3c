/*
 * Static setters that assign a ChangeLocationFragment's localizer and locationPresenter fields
 * from outside the fragment, relying on same-package field access.
 */
package app.fragments;

import config.ConfigSource;
import app.presenter.LocationPresenter;

public final class ListenerInjector3 {
    public static void setNavigator(ChangeLocationFragment fragment, ConfigSource navigator) {
        fragment.localizer = navigator;
    }

    public static void setPhotoHelper(ChangeLocationFragment fragment, LocationPresenter photoHelper) {
        fragment.locationPresenter = photoHelper;
    }
}
