package r9;

/**
 * The component, cast to this, injects the expiry sheet's fields.
 */
public interface ExpiryVerifyFragmentInjector {
  void injectExpiryVerifyFragment(ExpiryVerifyFragment fragment);
}
