/*
 * Entry point that HiltDialogFragment casts its generated component to before injecting a
 * CancelOrderDialog.
 */
package app.dialog;

public interface CancelDialogInjector {
    void inject(CancelOrderDialog fragment);
}
