package com.prinelio.app.layers.presentation.features.basket;

/**
 * Whatever generatedComponent() returns must implement this, or inject() throws ClassCastException.
 */
public interface BasketActivityInjector {

    void injectBasketActivity(BasketActivity activity);
}
