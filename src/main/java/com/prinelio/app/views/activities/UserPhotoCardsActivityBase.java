/*
 * Adds one-time dependency injection on top of RestaurantPhotoCardsActivity for
 * UserPhotoCardsActivity. A listener registered in the constructor calls inject once a context is
 * available. inject casts this activity to GeneratedComponentManager to obtain its component,
 * which must implement UserPhotoCardsActivityInjector, then injects the activity as a
 * UserPhotoCardsActivity.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class UserPhotoCardsActivityBase extends RestaurantPhotoCardsActivity {

    private boolean injected = false;

    UserPhotoCardsActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Every call after the first, from the listener or any other caller, is a no-op because
        // the flag is set before injecting.
        if (!injected) {
            injected = true;
            ((UserPhotoCardsActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((UserPhotoCardsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
