package app.fragments;

/**
 * Called once per fragment instance from HiltUserReviewsFragment2.injectIfNeeded.
 */
public interface FragmentInjector {

    void inject (UserReviewsFragment2 fragment);
}
