package app.fragments;

/**
 * Injection entry point that HiltCuisineDiscoveryFragment casts the generated component to.
 */
public interface OnCuisineListenerRegistrar { void injectCuisineDiscoveryFragment(CuisineDiscoveryFragment fragment); }
