/*
 * Bottom-level dialog offering two choices, whose buttons report to an ActionListener and then
 * close the dialog. onViewCreated attaches the click handlers, each of which routes through a
 * notify method that calls the listener first and then dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.DialogGuestLayoutBinding;

public class ActionFragment extends HiltActionFragment<DialogGuestLayoutBinding> {

    /**
     * Read at click time, so setting it before or after the dialog is shown both work.
     */
    private ActionListener listener;

    /**
     * Without a listener, neither notify method dismisses the sheet, so clicks do nothing.
     */
    private void notifyPositive() {
        if (listener != null) {
            listener.onPositive();
            dismiss();
        }
    }

    private void onPositiveClicked(View v) {
        notifyPositive();
    }

    private void onNegativeClicked(View v) {
        notifyNegative();
    }

    private void notifyNegative() {
        if (listener != null) {
            listener.onNegative();
            dismiss();
        }
    }

    public static ActionFragment newInstance() {
        return new ActionFragment();
    }

    /**
     * The register button maps to onPositive and the login button to onNegative.
     */
    private void bindClickListeners() {
        getBinding().btnGoRegister.setOnClickListener(this::onPositiveClicked);
        getBinding().btnGoLogin.setOnClickListener(this::onNegativeClicked);
    }

    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, DialogGuestLayoutBinding> getBindingInflater() {
        return DialogGuestLayoutBinding::inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handlers are bound after the superclass has handled the new view, so getBinding() refers
        // to this view.
        bindClickListeners();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onPositive();

        void onNegative();
    }
}
