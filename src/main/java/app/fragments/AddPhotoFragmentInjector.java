package app.fragments;

/**
 * Component interface used to inject an AddPhotoFragment, through the cast in
 * HiltViewBindingFragmentC.
 */
public interface AddPhotoFragmentInjector {
  void injectAddPhotoFragment(AddPhotoFragment addPhotoFragment);
}
