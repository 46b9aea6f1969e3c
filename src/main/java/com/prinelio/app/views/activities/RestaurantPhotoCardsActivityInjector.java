package com.prinelio.app.views.activities;

/**
 * Entry point used by RestaurantPhotoCardsActivityBase to inject RestaurantPhotoCardsActivity.
 */
public interface RestaurantPhotoCardsActivityInjector {
    void inject(RestaurantPhotoCardsActivity commonEntryPoint);
}
