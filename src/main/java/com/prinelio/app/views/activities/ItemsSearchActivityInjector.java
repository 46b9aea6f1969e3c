package com.prinelio.app.views.activities;

/**
 * Entry point used by ItemsSearchActivityBase to inject ItemsSearchActivity through the activity
 * component.
 */
public interface ItemsSearchActivityInjector {
    void inject(ItemsSearchActivity commonEntryPoint);
}
