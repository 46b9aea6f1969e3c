package app.dialog;

/**
 * Injects dependencies into {@link BasketFragment}.
 */
public interface PlainFragmentInjector {
    /**
     * The object from generatedComponent() must implement this, or the cast in HiltPlainFragment
     * fails.
     */
    void inject(BasketFragment fragment);
}
