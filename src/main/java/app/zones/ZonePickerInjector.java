package app.zones;

/** Interface for injected ZonePickerFragment. */
public interface ZonePickerInjector {
  /**
   * Called once, from HiltViewBindingFragment.injectIfNeeded, when the fragment attaches.
   */
  void inject(ZonePickerFragment fragment);
}
