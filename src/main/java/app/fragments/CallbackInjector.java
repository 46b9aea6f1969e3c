/*
 * Stores the given RestaurantService in the target fragment's presenterFactory field, overwriting
 * any earlier value.
 */
package app.fragments;

import app.config.source.RestaurantService;

public final class CallbackInjector {

    public static void injectCallback(RestaurantPhotosFragment target, RestaurantService callbackRef) {
        target.presenterFactory = callbackRef;
    }
}
