package com.prinelio.app.views.activities;

import android.content.Context;

abstract class MainActivityBase extends LocationAwareBaseActivity {
    private boolean injected = false;

    MainActivityBase() {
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

    @Override
    protected void inject() {
        // Set first, so repeat calls do nothing; the component must implement MainActivityInjector
        // or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) ((xq.c_2) xq.e_2.a(this)).z4()).inject((MainActivity) xq.e_2.a(this));
        }
    }
}
