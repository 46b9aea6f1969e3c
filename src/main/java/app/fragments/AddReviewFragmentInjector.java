package app.fragments;

/**
 * Receives an AddReviewFragment for injection.
 */
public interface AddReviewFragmentInjector {
  void injectAddReviewFragment(AddReviewFragment fragment);
}
