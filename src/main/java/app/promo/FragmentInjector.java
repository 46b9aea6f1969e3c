package app.promo;

/**
 * Injects dependencies into {@link PromoCodeFragment}.
 */
public interface FragmentInjector {
    /**
     * The object from generatedComponent() must implement this, or the cast in HiltSupportFragment
     * fails.
     */
    void inject(PromoCodeFragment fragment);
}
