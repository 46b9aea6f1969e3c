package app.fragments;

/**
 * Injection entry point that HiltViewBindingFragmentB2 casts the generated component to.
 */
public interface OnBindingListenerRegistrar { void injectRestaurantReviewsFragment(RestaurantReviewsFragment fragment); }
