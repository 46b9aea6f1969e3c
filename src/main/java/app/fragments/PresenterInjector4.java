package app.fragments;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

/**
 * Static setters that assign a UserYumsFragment's gridConfig and photoCardPresenter fields from
 * outside the fragment, using same-package field access.
 */
public final class PresenterInjector4 {
    public static void setCallback(UserYumsFragment fragment, SocialApi socialHelper) {
        fragment.gridConfig = socialHelper;
    }

    public static void setPresenter(UserYumsFragment fragment, RestaurantService imageHelper) {
        fragment.photoCardPresenter = imageHelper;
    }
}
