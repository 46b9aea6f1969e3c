package com.prinelio.app.views.activities;

/**
 * Entry point used by MapsActivityBase to inject MapsActivity through the activity component.
 */
public interface MapsActivityInjector {
    void inject(MapsActivity commonEntryPoint);
}
