package app.fragments;

/**
 * Injection entry point that HiltViewBindingFragmentE casts the generated component to.
 */
public interface OnCuisineListenerRegistrar { void injectCuisineDiscoveryFragment(CuisineDiscoveryFragment fragment); }
