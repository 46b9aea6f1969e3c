package app.fragments;

/**
 * Injects dependencies into {@link SortFragment}; the fragment component implements it.
 */
public interface SortFragmentInjector {
    void inject(SortFragment fragment);
}
