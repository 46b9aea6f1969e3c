/*
 * Binds a layout holding an error image and a message text, with a ConstraintLayout root, to typed
 * fields. inflate loads the layout and calls bind. bind finds imgError and then the message view
 * by ID and stops at the first one missing, throwing a NullPointerException with its resource
 * name. When both are present, it casts the root and builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class CvmIneligibleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgError;

    /**
     * The field keeps the capitals of its view ID, tvCVMIneligibleMessage, while the constructor
     * parameter is spelled tvCvmIneligibleMessage; both refer to the same view.
     */
    @NonNull
    public final TextView tvCVMIneligibleMessage;

    private CvmIneligibleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView imgError,
        @NonNull TextView tvCvmIneligibleMessage
    ) {
        this.rootView = rootView;
        this.imgError = imgError;
        this.tvCVMIneligibleMessage = tvCvmIneligibleMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CvmIneligibleBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the view comes back unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CvmIneligibleBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attaching is left to addView below, so bind always gets this layout's root; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_cvm_ineligible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CvmIneligibleBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.imgError;
        // If imgError is missing, id still holds its initial value, so the message names imgError
        // and the message view is never looked up.
        missingId: {
            AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, R.id.imgError);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.tvCVMIneligibleMessage;
            TextView tvCvmIneligibleMessage = ViewBindings.findChildViewById(rootView, R.id.tvCVMIneligibleMessage);
            if (tvCvmIneligibleMessage == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after both lookups succeed; a root of another type
            // throws ClassCastException here instead of the missing-view error.
            return new CvmIneligibleBinding((ConstraintLayout) rootView, imgError,
                tvCvmIneligibleMessage);
        }
        // The name is the full package:type/entry form, for example ending in
        // id/tvCVMIneligibleMessage when only the text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
