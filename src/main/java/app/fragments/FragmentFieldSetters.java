/*
 * Static setters that assign PhotoDetailFragment's fields from outside it: setLocationStore writes
 * sheetState, and setPresenter writes commentPresenter.
 */
package app.fragments;

import app.config.source.SocialApi;
import app.presenter.PhotoDetailPresenter;

public final class FragmentFieldSetters {
    public static void setLocationStore(PhotoDetailFragment instance, SocialApi sheetState) {
            instance.sheetState = sheetState;
    }

    public static void setPresenter(PhotoDetailFragment instance, PhotoDetailPresenter commentPresenter) {
            instance.commentPresenter = commentPresenter;
    }
}
