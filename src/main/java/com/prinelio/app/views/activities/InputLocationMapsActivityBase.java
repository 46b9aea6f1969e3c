package com.prinelio.app.views.activities;

import android.content.Context;

public abstract class InputLocationMapsActivityBase extends MapsActivity {
    private boolean injected = false;

    InputLocationMapsActivityBase() {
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
        if (!injected) {
            // Set first, so repeat calls do nothing; the component must implement
            // InputLocationMapsListener or the cast throws ClassCastException.
            injected = true;
            ((InputLocationMapsListener) ((xq.c_2) xq.e_2.a(this)).z4()).onInputLocationMapsReady((InputLocationMapsActivity) xq.e_2.a(this));
        }
    }
}
