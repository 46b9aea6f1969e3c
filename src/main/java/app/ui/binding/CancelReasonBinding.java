/*
 * Binds the cancel reason row layout to typed fields: a ConstraintLayout root holding one reason
 * text view. The inflate overloads load the layout and pass its root to bind. bind casts the root,
 * looks up the text view, and throws a NullPointerException naming its ID when it is absent.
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

public final class CancelReasonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, cast in bind, so getRoot and this field refer to one
     * view.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvReason;

    private CancelReasonBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout layout,
        @NonNull TextView tvReason
    ) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row is returned detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelReasonBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches, so bind receives the row root; a true attachToParent then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.row_cancel_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelReasonBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root of the wrong type fails with
        // ClassCastException before a missing tvReason could be reported.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        TextView tvReason = ViewBindings.findChildViewById(rootView, R.id.tvReason);
        // With one required child, no labeled block or running id is needed; the reported name is
        // always that of tvReason.
        if (tvReason == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvReason);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CancelReasonBinding((ConstraintLayout) rootView, layout,
            tvReason);
    }
}
