/*
 * Binds the fragment_location_place_order layout, whose FrameLayout root holds a MaterialButton
 * and a ProgressBar. Both inflate overloads end in bind, which finds the button first and the
 * progress bar second, and throws a NullPointerException naming the first id it cannot find rather
 * than returning a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

/** The view binding for a fragment_location_place_order.xml layout XML file. */
public final class FragmentLocationPlaceOrderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final MaterialButton btnPlaceOrder;

    @NonNull
    public final ProgressBar progressSave;

    private FragmentLocationPlaceOrderBinding(
            @NonNull FrameLayout root,
            @NonNull MaterialButton btnPlaceOrder,
            @NonNull ProgressBar progressSave
    ) {
        this.root = root;
        this.btnPlaceOrder = btnPlaceOrder;
        this.progressSave = progressSave;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentLocationPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationPlaceOrderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflates detached with parent only for layout params; attaching happens below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_location_place_order, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentLocationPlaceOrderBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            // Lookup order decides which id is reported: a layout lacking both views reports
            // btn_place_order, since the block is left before progressSave is tried.
            id = R.id.btn_place_order;
            MaterialButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaceOrder == null) {
                break missingId;
            }

            id = R.id.progressSave;
            ProgressBar progressSave = ViewBindings.findChildViewById(rootView, id);
            if (progressSave == null) {
                break missingId;
            }

            // The root cast comes last, so a layout whose top-level view is not a FrameLayout
            // fails only after both children were found.
            return new FragmentLocationPlaceOrderBinding((FrameLayout) rootView, btnPlaceOrder,
                    progressSave);
        }

        // The id still holds the last value assigned before the break, which is the one that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
