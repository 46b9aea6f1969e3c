package com.prinelio.app.views.activities;

import android.content.Context;

/**
 * Adds injection for DiscoveryDineoutSortFilterActivity on top of DiscoverySortFilterActivity. Its
 * own context listener calls the overriding inject(), which obtains the
 * DiscoveryDineoutSortFilterActivityInjector from the activity's component.
 */
abstract class DiscoveryDineoutSortFilterActivityBase extends DiscoverySortFilterActivity {
    private boolean injected = false;

    DiscoveryDineoutSortFilterActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Replaces the inherited inject() without calling super. The cast requires that this
            // activity implement GeneratedComponentManager through a superclass.
            injected = true;
            ((DiscoveryDineoutSortFilterActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DiscoveryDineoutSortFilterActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
