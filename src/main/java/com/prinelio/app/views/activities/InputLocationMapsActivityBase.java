package com.prinelio.app.views.activities;

import android.content.Context;

/**
 * Adds injection for InputLocationMapsActivity on top of MapsActivity. Its own listener calls the
 * overriding inject(), which casts the activity's component to InputLocationMapsListener and calls
 * onInputLocationMapsReady.
 */
public abstract class InputLocationMapsActivityBase extends MapsActivity {
    private boolean injected = false;

    InputLocationMapsActivityBase() {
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
            // Does not call super, and this class's own flag limits it to one run. The cast needs
            // this activity to implement GeneratedComponentManager through its superclasses.
            injected = true;
            ((InputLocationMapsListener) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).onInputLocationMapsReady((InputLocationMapsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
