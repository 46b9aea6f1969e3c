/*
 * Binds the view_deliver_to layout: a LinearLayout root holding a MaterialButton and a label
 * TextView. The inflate overloads create the view and pass it to bind, which finds btnArea first
 * and tv_deliver_to_label second. A missing child ends in a NullPointerException naming its id;
 * otherwise the root is cast and the binding built, so both public fields are always set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

/** The view binding for a view_deliver_to.xml layout XML file. */
public final class ViewDeliverToBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton btnArea;

    @NonNull
    public final TextView tvDeliverToLabel;

    private ViewDeliverToBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialButton btnArea,
            @NonNull TextView tvDeliverToLabel
    ) {
        this.root = root;
        this.btnArea = btnArea;
        this.tvDeliverToLabel = tvDeliverToLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewDeliverToBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root belongs to no
        // hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDeliverToBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Parent is passed for layout params only; when attachToParent is true the view is added
        // below and parent must be non-null.
        View root = inflater.inflate(R.layout.view_deliver_to, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewDeliverToBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            id = R.id.btnArea;
            // The result is cast to MaterialButton at this assignment, so a view of another type
            // under this id throws ClassCastException.
            MaterialButton btnArea = ViewBindings.findChildViewById(rootView, id);
            if (btnArea == null) {
                break missingId;
            }

            // Looked up second, so a layout lacking both views reports btnArea, not this id.
            id = R.id.tv_deliver_to_label;
            TextView tvDeliverToLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverToLabel == null) {
                break missingId;
            }

            // The root cast comes last, after both children were found.
            return new ViewDeliverToBinding((LinearLayout) rootView, btnArea, tvDeliverToLabel);
        }

        // getResourceName converts the numeric id kept from the failed step into a readable name
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
