/*
 * Shows a dialog where the user picks one of five cancellation reasons. The Other reason also
 * needs a typed comment. The result goes to a registered CancelOrderListener as an
 * OrderCancelBody. onCreate caches the activity as context. onCreateDialog inflates and binds the
 * layout, wires the Other radio and the comment watcher through initViews, and takes over the OK
 * button so that onSubmitClicked decides whether the dialog closes. setCancelListener must be
 * called before submit for the request to reach anyone, and onDestroyView releases the bindings.
 */
package com.prinelio.app.views.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.base.BaseDialogFragment;
import com.prinelio.app.models.CancelReasons;
import com.prinelio.app.models.OrderCancelBody;
import com.prinelio.app.views.custom.CustomAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import utils.ToastHelper;

public class CancelOrderDialogFragment extends BaseDialogFragment {
    private Unbinder unbinder;
    /**
     * Set in onCreate, which runs before the dialog is created, so onCreateDialog and
     * onSubmitClicked can use it.
     */
    private Context context;
    @BindView(R.id.radio_order_taking_too_long)
    RadioButton radioOrderTakingTooLong;
    @BindView(R.id.radio_changed_my_mind)
    RadioButton radioChangedMyMind;
    @BindView(R.id.radio_found_better_offer)
    RadioButton radioFoundBetterOffer;
    @BindView(R.id.radio_changed_address)
    RadioButton radioChangedAddress;
    @BindView(R.id.radio_other)
    RadioButton radioOther;
    @BindView(R.id.radioGroup_reasons)
    RadioGroup radioGroupReasons;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.textInputLayoutComment)
    TextInputLayout textInputLayoutComment;
    private CancelOrderListener listener;

    public static CancelOrderDialogFragment newInstance() {
        return new CancelOrderDialogFragment();
    }


    /**
     * Maps the checked radio id to a CancelReasons name, e.g. radio_found_better_offer gives
     * "CANCELED_FOUND_BETTER_OFFER". No selection (-1) or an unlisted id falls into the default
     * and yields CANCELED_OTHER, but onSubmitClicked only calls this after ruling out -1.
     */
    private String getSelectedReason() {
        String reason ;
        switch (radioGroupReasons.getCheckedRadioButtonId()) {
            case R.id.radio_changed_address:
                reason = CancelReasons.CANCELED_CHANGED_MY_ADDRESS.name();
                break;
            case R.id.radio_changed_my_mind:
                reason = CancelReasons.CANCELED_CHANGED_MY_MIND.name();
                break;
            case R.id.radio_found_better_offer:
                reason = CancelReasons.CANCELED_FOUND_BETTER_OFFER.name();
                break;
            case R.id.radio_order_taking_too_long:
                reason = CancelReasons.CANCELED_ORDER_DELAYED.name();
                break;
            case R.id.radio_other:
            default:
                reason = CancelReasons.CANCELED_OTHER.name();
                break;
        }
        return reason;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The parent is null because the view becomes the alert dialog's content rather than a
        // child of a container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cancel_order_reasons, null);

        unbinder = ButterKnife.bind(this, view);
        initViews();
        CustomAlertDialogBuilder dialogBuilder = new CustomAlertDialogBuilder(context);
        dialogBuilder
                .setTitle(R.string.title_cancelation_reasons)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null);

        // show() creates the buttons, so the lookup of android.R.id.button1, the positive button,
        // has to come after it.
        Dialog dialog = dialogBuilder.show();
        // Set after show, so a refused submit leaves the dialog open with its message.
        dialog.findViewById(android.R.id.button1).setOnClickListener(v -> onSubmitClicked(dialog, DialogInterface.BUTTON_POSITIVE));
        return dialog;

    }

    /**
     * Ties the comment field to the Other choice, and drops any shown error as soon as the comment
     * is edited.
     */
    private void initViews() {
        radioOther.setOnCheckedChangeListener(this::onOtherCheckedChanged);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputLayoutComment.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Enables the comment only while Other is checked, and empties it when Other is unchecked, so
     * text typed for Other is not sent with another reason.
     */
    private void onOtherCheckedChanged(CompoundButton compoundButton, boolean b) {
        etComment.setEnabled(b);
        if (!b)
            etComment.setText("");
    }

    /**
     * There are three outcomes. With nothing checked, a toast appears. With Other and a blank
     * comment (e.g. "   " trims to empty), an inline error appears. Otherwise the reason and the
     * trimmed comment are sent and the dialog closes. The first two leave the dialog open.
     */
    private void onSubmitClicked(DialogInterface dialogInterface, int i) {

        if (radioGroupReasons.getCheckedRadioButtonId() == -1) {
            ToastHelper.showToast(context, R.string.message_select_reason,0);
        } else if (radioOther.isChecked() && etComment.getText().toString().trim().isEmpty()){
            textInputLayoutComment.setErrorEnabled(true);
            textInputLayoutComment.setError(context.getResources().getString(R.string.message_enter_other));
        } else {
            // With no listener registered, the choice is discarded but the dialog still dismisses.
            if (listener != null)
                listener.onOrderCancelRequested(new OrderCancelBody(getSelectedReason(),
                        etComment.getText().toString().trim()));
            dialogInterface.dismiss();
        }

    }

    public void setCancelListener(CancelOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateDialog, hence the guard.
        if (unbinder != null) unbinder.unbind();
    }

    public interface CancelOrderListener{
        void onOrderCancelRequested(OrderCancelBody orderCancelBody);
    }

}
