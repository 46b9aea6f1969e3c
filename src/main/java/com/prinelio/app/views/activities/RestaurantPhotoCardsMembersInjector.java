package com.prinelio.app.views.activities;

import app.config.source.RestaurantService;
import app.config.source.SocialApi;

/**
 * Two static setters that assign a SocialApi and a RestaurantService to non-private fields of the
 * activity.
 */
public final class RestaurantPhotoCardsMembersInjector {
    /**
     * The SocialApi is stored in analytics; a later call replaces it.
     */
    public static void injectAnalytics(RestaurantPhotoCardsActivity instance, SocialApi analytics) {
        instance.analytics = analytics;
    }

    public static void injectDataSource(RestaurantPhotoCardsActivity instance, RestaurantService dataSource) {
        instance.dataSource = dataSource;
    }
}
