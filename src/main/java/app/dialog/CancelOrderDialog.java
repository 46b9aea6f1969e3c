/*
 * Shows a cancellation-reason picker in a Material alert dialog and reports the choice to a
 * CancelReasonListener. onCreate keeps the host activity as context; onCreateDialog wires the
 * views, builds and shows the dialog, then replaces the OK button's handler with onConfirmClicked.
 * That handler checks that a reason is picked and that the comment is non-blank when the "other"
 * option is checked, then turns the checked radio id into a CancelReasons name and sends it with
 * the trimmed comment as an OrderCancelBody. Failed checks leave the dialog open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.CancelOrderReasonsBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util2.DialogHelper;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.CancelReasons;
import com.prinelio.datasource.remote.model.others.OrderCancelBody;

public class CancelOrderDialog extends HiltDialogFragment<CancelOrderReasonsBinding> {

    /**
     * Optional; when null, a valid confirmation still closes the dialog without reporting
     * anything.
     */
    private CancelReasonListener listener;
    /**
     * Set in onCreate, which runs before onCreateDialog, so the builder and error strings can use
     * it.
     */
    private Context context;

    public static CancelOrderDialog newInstance() {
        return new CancelOrderDialog();
    }

    private void initViews() {
        // The comment box follows the "other" option through onOtherReasonToggled.
        getBinding().radioOther.setOnCheckedChangeListener(this::onOtherReasonToggled);
        getBinding().etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears the error that onConfirmClicked shows for a blank "other" comment.
                getBinding().textInputLayoutComment.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Maps the checked radio id to an enum name; for example, the "changed address" button yields
     * the name of CANCELED_CHANGED_MY_ADDRESS.
     */
    private String getSelectedReason() {
        String reason;
        switch (getBinding().radioGroupReasons.getCheckedRadioButtonId()) {
            case R.id.radio_order_taking_too_long:
                reason = CancelReasons.CANCELED_ORDER_DELAYED.name();
                break;
            case R.id.radio_found_better_offer:
                reason = CancelReasons.CANCELED_FOUND_BETTER_OFFER.name();
                break;
            case R.id.radio_changed_my_mind:
                reason = CancelReasons.CANCELED_CHANGED_MY_MIND.name();
                break;
            case R.id.radio_changed_address:
                reason = CancelReasons.CANCELED_CHANGED_MY_ADDRESS.name();
                break;
            default:
                // Any other checked id, including the "other" button, falls to CANCELED_OTHER; an
                // empty selection never gets here because onConfirmClicked returns first.
                reason = CancelReasons.CANCELED_OTHER.name();
                break;
        }
        return reason;
    }

    /**
     * The comment box is editable only while "other" is checked, and unchecking it clears the text
     * so no comment is sent with a listed reason.
     */
    private void onOtherReasonToggled(CompoundButton compoundButton, boolean value) {
        getBinding().etComment.setEnabled(value);
        if (!value) {
            getBinding().etComment.setText("");
        }
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        // A checked id of -1 means no radio button is selected, so a toast asks for a reason and
        // the dialog stays open.
        if (getBinding().radioGroupReasons.getCheckedRadioButtonId() == -1) {
            DialogHelper.showToastResource(context, R.string.message_select_reason, Toast.LENGTH_SHORT);
            return;
        }
        // Example: "other" checked with a comment of three spaces trims to empty, so the inline
        // error shows and nothing is sent.
        if (getBinding().radioOther.isChecked() && getBinding().etComment.getText().toString().trim().isEmpty()) {
            getBinding().textInputLayoutComment.setErrorEnabled(true);
            getBinding().textInputLayoutComment.setError(context.getResources().getString(R.string.message_enter_other));
            return;
        }
        if (listener != null) {
            // The comment is trimmed before sending; for a listed reason it is normally empty
            // because unchecking "other" clears it.
            listener.onCancelSubmitted(new OrderCancelBody(getSelectedReason(), getBinding().etComment.getText().toString().trim()));
        }
        // Dismisses only on the paths that passed both checks.
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are wired before the binding root is handed to the builder.
        initViews();
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context);
        alertDialog.setTitle(R.string.title_cancelation_reasons).setView(getBinding().getRoot());
        // A null handler here and a real one after show() are needed because the button only
        // exists once the dialog is shown, and a listener set on the button itself stops
        // AlertDialog from dismissing on click, so validation can keep the dialog open.
        alertDialog.setPositiveButton(android.R.string.ok, null);
        AlertDialog shown = alertDialog.show();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onConfirmClicked(shown, DialogInterface.BUTTON_POSITIVE));
        return shown;
    }

    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, CancelOrderReasonsBinding> getBindingInflater() {
        return CancelOrderReasonsBinding::inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is used as the context for the builder, toasts and resources.
        context = getActivity();
    }

    public void setListener(CancelReasonListener listener) {
        this.listener = listener;
    }

    public interface CancelReasonListener {
        void onCancelSubmitted(OrderCancelBody cancel);
    }
}
