package com.prinelio.app.views.activities;

import android.content.Context;

abstract class DiscoveryDineoutSortFilterActivityBase extends DiscoverySortFilterActivity {
    private boolean injected = false;

    DiscoveryDineoutSortFilterActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Any inject() call on this instance lands here; the flag turns every call after the first
     * into a no-op.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DiscoveryDineoutSortFilterActivityInjector) ((xq.c_2) xq.e_2.a(this)).z4()).inject((DiscoveryDineoutSortFilterActivity) xq.e_2.a(this));
        }
    }
}
