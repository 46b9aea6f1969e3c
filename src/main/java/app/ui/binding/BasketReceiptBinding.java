/*
 * Gives typed access to the views of the layout_basket_receipt layout: seventeen TextViews for the
 * labels and values of delivery, discount, subtotal, tax, wallet, wallet refund and the totals,
 * plus the ConstraintLayout root. Callers get an instance from inflate, which inflates the layout
 * and delegates to bind, or they call bind on a view that is already inflated. bind resolves the
 * views one at a time in a fixed order and stops at the first id it cannot find. So a binding
 * exists only when every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable. Every field is assigned once in the private constructor and is non-null
 * by construction, because bind stops before construction when any view is missing.
 */
public final class BasketReceiptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child lookup: bind fills it with the root itself, so layout and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvDeliveryLabel;

    @NonNull
    public final TextView tvDeliveryValue;

    @NonNull
    public final TextView tvDiscountLabel;

    @NonNull
    public final TextView tvDiscountValue;

    @NonNull
    public final TextView tvFeesChangeFlag;

    @NonNull
    public final TextView tvPaymentDetailsLabel;

    @NonNull
    public final TextView tvSubtotalLabel;

    @NonNull
    public final TextView tvSubtotalValue;

    @NonNull
    public final TextView tvTaxLabel;

    @NonNull
    public final TextView tvTaxValue;

    @NonNull
    public final TextView tvTotalBeforeDiscount;

    @NonNull
    public final TextView tvTotalLabel;

    @NonNull
    public final TextView tvTotalValue;

    @NonNull
    public final TextView tvWalletLabel;

    @NonNull
    public final TextView tvWalletRefundLabel;

    @NonNull
    public final TextView tvWalletRefundValue;

    @NonNull
    public final TextView tvWalletValue;

    /**
     * Only bind calls this. Arguments follow field declaration order, so adding or removing a view
     * means changing the fields, this signature and the call in bind together.
     */
    private BasketReceiptBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull TextView tvDeliveryLabel,
            @NonNull TextView tvDeliveryValue, @NonNull TextView tvDiscountLabel,
            @NonNull TextView tvDiscountValue, @NonNull TextView tvFeesChangeFlag,
            @NonNull TextView tvPaymentDetailsLabel, @NonNull TextView tvSubtotalLabel,
            @NonNull TextView tvSubtotalValue, @NonNull TextView tvTaxLabel,
            @NonNull TextView tvTaxValue, @NonNull TextView tvTotalBeforeDiscount,
            @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalValue,
            @NonNull TextView tvWalletLabel, @NonNull TextView tvWalletRefundLabel,
            @NonNull TextView tvWalletRefundValue, @NonNull TextView tvWalletValue) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvDeliveryLabel = tvDeliveryLabel;
        this.tvDeliveryValue = tvDeliveryValue;
        this.tvDiscountLabel = tvDiscountLabel;
        this.tvDiscountValue = tvDiscountValue;
        this.tvFeesChangeFlag = tvFeesChangeFlag;
        this.tvPaymentDetailsLabel = tvPaymentDetailsLabel;
        this.tvSubtotalLabel = tvSubtotalLabel;
        this.tvSubtotalValue = tvSubtotalValue;
        this.tvTaxLabel = tvTaxLabel;
        this.tvTaxValue = tvTaxValue;
        this.tvTotalBeforeDiscount = tvTotalBeforeDiscount;
        this.tvTotalLabel = tvTotalLabel;
        this.tvTotalValue = tvTotalValue;
        this.tvWalletLabel = tvWalletLabel;
        this.tvWalletRefundLabel = tvWalletRefundLabel;
        this.tvWalletRefundValue = tvWalletRefundValue;
        this.tvWalletValue = tvWalletValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasketReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater cannot create layout params for the root, so the root's
        // layout_ attributes take effect only once a container assigns params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasketReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // that parent without adding the view. The addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_basket_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks any expected id, so a layout edit that removes
        // one of these views fails here at inflation time.
        return bind(root);
    }

    @NonNull
    public static BasketReceiptBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of another type fails with
            // ClassCastException before any id is checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Lookups follow field order, and only the first absent id is reported. For example,
            // if tvDiscountValue and tvTaxValue are both missing, the message names
            // tvDiscountValue.
            id = R.id.tvDeliveryLabel;
            TextView tvDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryLabel == null) {
                break missingId;
            }

            id = R.id.tvDeliveryValue;
            TextView tvDeliveryValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryValue == null) {
                break missingId;
            }

            id = R.id.tvDiscountLabel;
            TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountLabel == null) {
                break missingId;
            }

            id = R.id.tvDiscountValue;
            TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountValue == null) {
                break missingId;
            }

            id = R.id.tvFeesChangeFlag;
            TextView tvFeesChangeFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFeesChangeFlag == null) {
                break missingId;
            }

            id = R.id.tvPaymentDetailsLabel;
            TextView tvPaymentDetailsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDetailsLabel == null) {
                break missingId;
            }

            // The id is tv_subtotal_label while the field is tvSubtotalLabel, and tvTaxLabel
            // likewise comes from tv_tax_label. The layout id must match these lookups, not the
            // field names.
            id = R.id.tv_subtotal_label;
            TextView tvSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotalLabel == null) {
                break missingId;
            }

            id = R.id.tvSubtotalValue;
            TextView tvSubtotalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotalValue == null) {
                break missingId;
            }

            id = R.id.tv_tax_label;
            TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxLabel == null) {
                break missingId;
            }

            id = R.id.tvTaxValue;
            TextView tvTaxValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxValue == null) {
                break missingId;
            }

            id = R.id.tvTotalBeforeDiscount;
            TextView tvTotalBeforeDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBeforeDiscount == null) {
                break missingId;
            }

            id = R.id.tvTotalLabel;
            TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalValue;
            TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalValue == null) {
                break missingId;
            }

            id = R.id.tvWalletLabel;
            TextView tvWalletLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletLabel == null) {
                break missingId;
            }

            id = R.id.tvWalletRefundLabel;
            TextView tvWalletRefundLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletRefundLabel == null) {
                break missingId;
            }

            id = R.id.tvWalletRefundValue;
            TextView tvWalletRefundValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletRefundValue == null) {
                break missingId;
            }

            id = R.id.tvWalletValue;
            TextView tvWalletValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletValue == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded, so every constructor argument is
            // non-null.
            return new BasketReceiptBinding((ConstraintLayout) rootView, layout, tvDeliveryLabel,
                    tvDeliveryValue, tvDiscountLabel, tvDiscountValue, tvFeesChangeFlag,
                    tvPaymentDetailsLabel, tvSubtotalLabel, tvSubtotalValue, tvTaxLabel,
                    tvTaxValue, tvTotalBeforeDiscount, tvTotalLabel, tvTotalValue, tvWalletLabel,
                    tvWalletRefundLabel, tvWalletRefundValue, tvWalletValue);
        }
        // Reached only through a break, when id holds the last assigned lookup, which is the one
        // that returned null. getResourceName expands it to package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
