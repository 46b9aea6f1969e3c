/*
 * Shows a guest prompt whose two buttons send the user to login or to registration through a
 * GuestDialogListener. onCreateView inflates the layout and binds the click handler. setListener
 * supplies the callback, and onDestroyView releases the binding.
 */
package com.prinelio.app.views.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.base.BaseDialogFragment;

public class GuestDialogFragment extends BaseDialogFragment {
    public interface GuestDialogListener {
        void onGoToLogin();

        void onGoToRegister();
    }

    private GuestDialogListener listener;
    private Unbinder unbinder;

    public static GuestDialogFragment newInstance() {
        return new GuestDialogFragment();
    }

    public void setListener(GuestDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guest_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }


    /**
     * Both buttons share this handler and are told apart by view id. The listener runs before
     * dismiss. With no listener set, a click does nothing and the dialog stays open.
     */
    @OnClick({R.id.btn_go_register, R.id.btn_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_register:
                if (listener != null) {
                    listener.onGoToRegister();
                    dismiss();
                }
                break;
            case R.id.btn_go_login:
                if (listener != null) {
                    listener.onGoToLogin();
                    dismiss();
                }
                break;
        }
    }
}
