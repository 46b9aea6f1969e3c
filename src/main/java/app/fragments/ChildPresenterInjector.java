/*
 * Assigns the given upload presenter straight into a SharePhotosFragment's presenter field.
 */
package app.fragments;

import app.presenter.PhotoUploadPresenter;

public final class ChildPresenterInjector {
    public static void injectPresenter(SharePhotosFragment target, PhotoUploadPresenter presenter22) {
        target.presenter = presenter22;
    }
}
