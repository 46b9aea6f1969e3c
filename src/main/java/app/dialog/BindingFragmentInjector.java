package app.dialog;

/**
 * Injects dependencies into {@link MenuItemImageDialog}.
 */
public interface BindingFragmentInjector {
    /**
     * The object from generatedComponent() must implement this, or the cast in HiltBindingFragment
     * fails.
     */
    void inject(MenuItemImageDialog fragment);
}
