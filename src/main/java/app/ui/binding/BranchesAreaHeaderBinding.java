/*
 * Gives typed access to the two text views of a branches area header row. inflate creates the row
 * and passes its root to bind. bind looks up both views by id and throws as soon as one is absent.
 * The root must be a LinearLayout or the final cast fails.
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

/**
 * View binding for row_branches_area_header.xml
 */

public final class BranchesAreaHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView initialsText, nameText;

    private BranchesAreaHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView initialsText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.initialsText = initialsText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BranchesAreaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BranchesAreaHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params for the root
        // while leaving the adding to the attachToParent flag. That flag needs a non-null parent.
        View root = inflater.inflate(R.layout.row_branches_area_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BranchesAreaHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The initials view is looked up first, then the name view. A break on either skips the
        // constructor, and the id left in id names the missing view in the exception message.
        missingId: {
            id = R.id.tv_area_initials;
            TextView initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }

            id = R.id.tv_area_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            return new BranchesAreaHeaderBinding((LinearLayout) rootView,
                    initialsText,
                    nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
