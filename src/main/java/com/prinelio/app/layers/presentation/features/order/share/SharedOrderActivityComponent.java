/*
 * Declares the single call that fills in a SharedOrderActivity's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.share;

public interface SharedOrderActivityComponent {
    void injectActivity(SharedOrderActivity activity);
}
