package com.prinelio.app.layers.presentation.features.locationv2;

/**
 * The component from generatedComponent must implement this interface, or the cast in inject fails.
 */
public interface LocationActivityInjector {
  void injectLocationActivity(LocationActivity locationActivity);
}
