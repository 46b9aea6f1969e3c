package app.fragments;

/**
 * Injects dependencies into {@link HiddenGemsFragment}; the fragment component implements it.
 */
public interface FragmentInjector2 {
    void inject(HiddenGemsFragment fragment);
}
