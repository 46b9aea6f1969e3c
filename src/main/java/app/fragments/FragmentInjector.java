package app.fragments;

/**
 * Called once per fragment instance from HiltComponentFragmentB.injectIfNeeded.
 */
public interface FragmentInjector {

    void inject (UserReviewsFragment2 fragment);
}
