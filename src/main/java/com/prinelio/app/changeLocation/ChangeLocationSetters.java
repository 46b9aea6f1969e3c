/*
 * Assigns the package-visible viewModel and presenter fields of ChangeLocationActivity from
 * outside the activity, with one static setter per field.
 */
package com.prinelio.app.changeLocation;

import config.ConfigSource;
import app.presenter.LocationPresenter;

public final class ChangeLocationSetters {

    public static void setViewModel(ChangeLocationActivity instance, ConfigSource viewModel) {
        instance.viewModel = viewModel;
    }

    public static void setPresenter(ChangeLocationActivity instance, LocationPresenter presenter) {
        instance.presenter = presenter;
    }

}
