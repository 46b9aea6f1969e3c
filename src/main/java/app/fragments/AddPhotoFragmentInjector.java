package app.fragments;

/**
 * Component interface used to inject an AddPhotoFragment, through the cast in
 * HiltAddPhotoFragment.
 */
public interface AddPhotoFragmentInjector {
  void injectAddPhotoFragment(AddPhotoFragment addPhotoFragment);
}
