/*
 * Binds the view_wallet_balance_section layout: a ConstraintLayout root holding a label TextView
 * and a value TextView. The inflate overloads create the view tree and pass it to bind, which
 * finds the label first and the value second. The first missing id stops the lookups and is
 * reported in a NullPointerException; otherwise both views and the cast root go into the private
 * constructor, so each public field is set once and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/** The view binding for a view_wallet_balance_section.xml layout XML file. */
public final class ViewWalletBalanceSectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView tvWalletBalanceLabel;

    @NonNull
    public final TextView tvWalletBalanceValue;

    private ViewWalletBalanceSectionBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView tvWalletBalanceLabel,
            @NonNull TextView tvWalletBalanceValue
    ) {

        this.root = root;
        this.tvWalletBalanceLabel = tvWalletBalanceLabel;
        this.tvWalletBalanceValue = tvWalletBalanceValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewWalletBalanceSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWalletBalanceSectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Parent supplies layout params only; attaching is done below when asked and then requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.view_wallet_balance_section, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewWalletBalanceSectionBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            id = R.id.tvWalletBalanceLabel;
            // Each lookup searches below rootView and casts the result to TextView, so a view of
            // another type under this id throws ClassCastException.
            TextView tvWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBalanceLabel == null) {
                break missingId;
            }

            id = R.id.tvWalletBalanceValue;
            // Looked up after the label, so a section lacking both reports tvWalletBalanceLabel.
            TextView tvWalletBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBalanceValue == null) {
                break missingId;
            }

            // Both children share the TextView type, so swapping the label and value arguments
            // here would still compile; the order must match the constructor's parameters.
            return new ViewWalletBalanceSectionBinding(
                    (ConstraintLayout) rootView,
                    tvWalletBalanceLabel,
                    tvWalletBalanceValue
            );
        }

        // getResourceName turns the id kept from the failed step into its readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
