/*
 * Adds one-time dependency injection on top of RestaurantPhotoCardsActivity for
 * YumsPhotoCardsActivity. The constructor registers a context-available listener that calls
 * inject. inject treats this activity as a GeneratedComponentManager, casts its component to
 * YumsPhotoCardsInjector2 and passes the activity to injectYumsPhotoCards, so the component must
 * implement that interface or the cast throws.
 */
package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class YumsPhotoCardsActivityBase extends RestaurantPhotoCardsActivity {

    private boolean injected = false;

    YumsPhotoCardsActivityBase() {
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
        // Set before injecting, so later calls from any path return without touching the component
        // again.
        if (!injected) {
            injected = true;
            ((YumsPhotoCardsInjector2) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectYumsPhotoCards((YumsPhotoCardsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
