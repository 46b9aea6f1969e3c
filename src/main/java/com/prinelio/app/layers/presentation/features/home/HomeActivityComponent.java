package com.prinelio.app.layers.presentation.features.home;

/**
 * BaseHomeActivity casts the generatedComponent() result to this type before injecting.
 */
public interface HomeActivityComponent {
  void injectHomeActivity(HomeActivity injectedHomeActivity);
}
