/*
 * Binds the row_tip layout: a LinearLayout root holding an ImageView and a TextView. Both inflate
 * overloads end in bind, which finds ivCircularCheckBox and then tvTip and throws a
 * NullPointerException naming the first missing id, so a returned binding always has both children
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/** The view binding for a row_tip.xml layout XML file. */
public final class RowTipBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivCircularCheckBox;

    @NonNull
    public final TextView tvTip;

    private RowTipBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView ivCircularCheckBox,
            @NonNull TextView tvTip
    ) {
        this.root = root;
        this.ivCircularCheckBox = ivCircularCheckBox;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowTipBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied, since no parent exists to
        // build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTipBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflated detached; with attachToParent true the row is added below and parent must be
        // non-null.
        View root = inflater.inflate(R.layout.row_tip, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RowTipBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            id = R.id.ivCircularCheckBox;
            // The result is cast to the variable's type, so a view of another type under this id
            // throws ClassCastException rather than breaking out.
            ImageView ivCircularCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ivCircularCheckBox == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root cast runs last, so a layout whose top-level view is not a LinearLayout
            // fails only after both children were found.
            return new RowTipBinding((LinearLayout) rootView, ivCircularCheckBox, tvTip);
        }

        // The id from the failed lookup, for example tvTip when the checkbox image exists, becomes
        // a readable name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
