/*
 * Binds the start-group-order layout to typed fields: a material button, an image and a text view,
 * with a ConstraintLayout root. Either inflate overload loads the layout and hands its root to
 * bind. bind can also be called directly on a view that was already inflated. It looks the three
 * children up by ID in the order button, image, text, and throws a NullPointerException naming the
 * first one absent. Otherwise it casts the root and builds the holder through the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class StartGroupOrderBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MaterialButton, so methods it adds over a plain button are available without a
     * cast; a view of another class under this ID fails with ClassCastException in bind.
     */
    @NonNull
    public final MaterialButton btnStartShareGroup;

    @NonNull
    public final ImageView ivGroup;

    @NonNull
    public final TextView tvOrderWithFriends;

    /**
     * The three child parameters have distinct types, so a swapped argument would not compile.
     */
    private StartGroupOrderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton btnStartShareGroup,
        @NonNull ImageView ivGroup,
        @NonNull TextView tvOrderWithFriends
    ) {
        this.rootView = rootView;
        this.btnStartShareGroup = btnStartShareGroup;
        this.ivGroup = ivGroup;
        this.tvOrderWithFriends = tvOrderWithFriends;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartGroupOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give back a detached view without container layout params; the
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartGroupOrderBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater never attaches, so it returns this layout's root rather than the parent;
        // the parent only lends layout params.
        View root = inflater.inflate(R.layout.layout_start_group_order, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartGroupOrderBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.btnStartShareGroup;
        // A break keeps id at the view that failed, so if both the image and the text are missing
        // only ivGroup is named.
        missingId: {
            MaterialButton btnStartShareGroup = ViewBindings.findChildViewById(rootView, R.id.btnStartShareGroup);
            if (btnStartShareGroup == null) {
                break missingId;
            }

            id = R.id.ivGroup;
            ImageView ivGroup = ViewBindings.findChildViewById(rootView, R.id.ivGroup);
            if (ivGroup == null) {
                break missingId;
            }

            id = R.id.tvOrderWithFriends;
            TextView tvOrderWithFriends = ViewBindings.findChildViewById(rootView, R.id.tvOrderWithFriends);
            if (tvOrderWithFriends == null) {
                break missingId;
            }

            // The root cast comes last; a root that is not a ConstraintLayout throws
            // ClassCastException only after all three children were found.
            return new StartGroupOrderBinding((ConstraintLayout) rootView,
                btnStartShareGroup, ivGroup, tvOrderWithFriends);
        }
        // The message carries the full package:type/entry resource name, for example ending in
        // id/tvOrderWithFriends when only the text view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
