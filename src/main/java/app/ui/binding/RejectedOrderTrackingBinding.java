/*
 * Turns the fragment_order_tracking_rejected_od layout into typed references: two action buttons,
 * a state image, title and subtitle texts, a separator view and a SupportTrackingToolbar. inflate
 * builds the tree and passes it to bind. bind checks seven ids in a fixed order and reports the
 * first one missing. The root ConstraintLayout is exposed through getRoot and again as
 * contentLayout, and both hold the same object.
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
import com.prinelio.app.layers.presentation.features.order.tracking.models.SupportTrackingToolbar;
import com.google.android.material.button.MaterialButton;

public final class RejectedOrderTrackingBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same instance as contentLayout.
     */
    private final ConstraintLayout root;

    @NonNull

    public final MaterialButton firstActionButton;

    @NonNull

    public final MaterialButton secondActionButton;

    /**
     * Not a child view: bind passes the cast root here as well, so it always equals getRoot().
     */
    @NonNull

    public final ConstraintLayout contentLayout;

    @NonNull

    public final ImageView stateImage;

    @NonNull

    public final TextView subtitleText;

    @NonNull

    public final TextView titleText;

    /**
     * A custom view type. findChildViewById returns whatever view has this id, so a view of
     * another class under this id throws ClassCastException at the assignment in bind.
     */
    @NonNull

    public final SupportTrackingToolbar supportToolbar;

    /**
     * Bound from the id named view. It is typed as a plain View, so any widget with that id is
     * accepted.
     */
    @NonNull

    public final View separatorView;

    /**
     * Private, so each instance has passed bind's checks. root and contentLayout receive the same
     * object.
     */
    private RejectedOrderTrackingBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton firstActionButton,
            @NonNull MaterialButton secondActionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView stateImage,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull SupportTrackingToolbar supportToolbar,
            @NonNull View separatorView
    ) {
        this.root = root;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
        this.contentLayout = contentLayout;
        this.stateImage = stateImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.supportToolbar = supportToolbar;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RejectedOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RejectedOrderTrackingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; the parent is only used for layout params, and the addView below
        // attaches when asked. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_order_tracking_rejected_od, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RejectedOrderTrackingBinding bind(@NonNull View root) {
        int id;
        // Each unmatched if falls out to break missingId, leaving id at the lookup that failed.
        missingId:
        {
            id = R.id.btn_order_action1;
            MaterialButton firstActionButton = ViewBindings.findChildViewById(root, id);
            if (firstActionButton != null) {
                id = com.prinelio.app.R.id.btn_order_action2;
                MaterialButton secondActionButton = ViewBindings.findChildViewById(root, id);
                if (secondActionButton != null) {
                    id = com.prinelio.app.R.id.img_order_state;
                    ImageView stateImage = ViewBindings.findChildViewById(root, id);
                    if (stateImage != null) {
                        id = com.prinelio.app.R.id.toolbar_support;
                        // The assignment casts the found view to SupportTrackingToolbar. A wrong
                        // type fails here, before the null check.
                        SupportTrackingToolbar supportToolbar = ViewBindings.findChildViewById(root, id);
                        if (supportToolbar != null) {
                            id = com.prinelio.app.R.id.tv_order_subtext;
                            TextView subtitleText = ViewBindings.findChildViewById(root, id);
                            if (subtitleText != null) {
                                id = com.prinelio.app.R.id.tv_order_title;
                                TextView titleText = ViewBindings.findChildViewById(root, id);
                                if (titleText != null) {
                                    id = com.prinelio.app.R.id.view;
                                    View separatorView = ViewBindings.findChildViewById(root, id);
                                    if (separatorView != null) {
                                        // root is cast twice, once for the root slot and once for
                                        // contentLayout. Both casts run only after all seven
                                        // lookups pass.
                                        return new RejectedOrderTrackingBinding(
                                                (ConstraintLayout) root,
                                                firstActionButton,
                                                secondActionButton,
                                                (ConstraintLayout) root,
                                                stateImage,
                                                subtitleText,
                                                titleText,
                                                supportToolbar,
                                                separatorView
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if tv_order_title is missing, the chain stops at the sixth lookup with id equal
        // to R.id.tv_order_title, and the message names that entry.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
