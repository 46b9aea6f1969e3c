/*
 * Entry point that HiltActionFragment casts its generated component to before injecting an
 * ActionFragment.
 */
package app.dialog;

public interface ActionFragmentInjector {
    void inject(ActionFragment fragment);
}
