package app.fragments;

/**
 * Injects the dependencies of {@link ChangeLocationFragment}; used by
 * {@link InjectableBindingFragment}.
 */
public interface ChangeLocationInjector {
    void inject(ChangeLocationFragment fragment);
}
