package app.promo;

/**
 * Injects dependencies into {@link PromoCodeFragmentV2}.
 */
public interface ActivityFragmentInjector {
    /**
     * The object from generatedComponent() must implement this, or the cast in
     * HiltActivityFragment fails.
     */
    void inject(PromoCodeFragmentV2MvRx fragment);
}
