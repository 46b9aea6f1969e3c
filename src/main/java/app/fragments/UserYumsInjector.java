package app.fragments;

/**
 * Injects dependencies into {@link UserYumsFragment}; the fragment component implements it.
 */
public interface UserYumsInjector {
    void inject(UserYumsFragment fragment);
}
