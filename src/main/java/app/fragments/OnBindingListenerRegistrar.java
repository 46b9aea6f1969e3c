package app.fragments;

/**
 * Injection entry point that HiltRestaurantReviewsFragment casts the generated component to.
 */
public interface OnBindingListenerRegistrar { void injectRestaurantReviewsFragment(RestaurantReviewsFragment fragment); }
