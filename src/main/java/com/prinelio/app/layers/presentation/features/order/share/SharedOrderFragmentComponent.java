/*
 * Declares the single call that fills in a SharedOrderFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.share;

public interface SharedOrderFragmentComponent {

    void injectFragment(SharedOrderFragment fragment);

}
