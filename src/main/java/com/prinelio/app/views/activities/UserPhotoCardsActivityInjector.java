package com.prinelio.app.views.activities;

/**
 * Single-method entry point for injecting a UserPhotoCardsActivity instance.
 */
public interface UserPhotoCardsActivityInjector {
    void inject(UserPhotoCardsActivity commonEntryPoint);
}
