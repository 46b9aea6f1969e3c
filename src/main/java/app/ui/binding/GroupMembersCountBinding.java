/*
 * Turns the layout_group_members_count layout, a ConstraintLayout with two text views, into typed
 * fields. inflate builds the tree and passes it to bind, which requires both ids and reports the
 * first one missing.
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

public final class GroupMembersCountBinding implements ViewBinding {
    private final ConstraintLayout root;

    @NonNull

    public final TextView membersCountText;

    @NonNull

    public final TextView taxAndDeliveryText;

    /**
     * Private, so instances are only created by bind after both lookups succeed.
     */
    private GroupMembersCountBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView membersCountText,
            @NonNull TextView taxAndDeliveryText
    ) {
        this.root = root;
        this.membersCountText = membersCountText;
        this.taxAndDeliveryText = taxAndDeliveryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GroupMembersCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupMembersCountBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; the parent only supplies layout params, and the addView below
        // attaches when asked to. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_group_members_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMembersCountBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = R.id.tvMembersNum;
            TextView membersCountText = ViewBindings.findChildViewById(root, id);
            if (membersCountText != null) {
                id = com.prinelio.app.R.id.tvTaxAndDelivery;
                TextView taxAndDeliveryText = ViewBindings.findChildViewById(root, id);
                if (taxAndDeliveryText != null) {
                    // The root cast runs only after both children are found. A root of another
                    // type throws ClassCastException rather than the missing-view error.
                    return new GroupMembersCountBinding((ConstraintLayout) root, membersCountText, taxAndDeliveryText);
                }
            }
            break missingId;
        }
        // Example: if tvTaxAndDelivery is absent, id holds R.id.tvTaxAndDelivery, and its
        // package:type/entry name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
