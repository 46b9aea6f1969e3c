/*
 * Chainable builder whose single setter assigns a model's key.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

public interface SimpleModelBuilder {

  SimpleModelBuilder setKey(CharSequence key);
}
