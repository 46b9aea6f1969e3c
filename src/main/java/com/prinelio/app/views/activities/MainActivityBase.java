package com.prinelio.app.views.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Adds injection for MainActivity on top of LocationAwareBaseActivity. Its own context listener
 * calls the overriding inject(), which casts the activity's component to MainActivityInjector.
 */
abstract class MainActivityBase extends LocationAwareBaseActivity {
    private boolean injected = false;

    MainActivityBase() {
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
        if (!injected) {
            // Has its own flag and does not call super. The component comes from casting this
            // activity to GeneratedComponentManager, which the LocationAwareBaseActivityBase
            // ancestor implements.
            injected = true;
            ((MainActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
