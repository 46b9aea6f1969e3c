package app.dialog;

/**
 * Injects dependencies into {@link OrderFeedbackSuccessDialog}.
 */
public interface PlainFragmentInjector {
    /**
     * The object from generatedComponent() must implement this, or the cast in HiltPlainFragment
     * fails.
     */
    void inject(OrderFeedbackSuccessDialog fragment);
}
