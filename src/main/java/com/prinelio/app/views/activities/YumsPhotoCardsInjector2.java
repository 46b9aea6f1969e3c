/*
 * Declares a single callback through which a component fills in a YumsPhotoCardsActivity's
 * dependencies.
 */
package com.prinelio.app.views.activities;

public interface YumsPhotoCardsInjector2 {
    void injectYumsPhotoCards(YumsPhotoCardsActivity activity);
}
