/*
 * Binds the row_text_menu_title layout: a ConstraintLayout root, also exposed as container,
 * holding an ImageView and a TextView. The inflate overloads create the view and pass it to bind,
 * which finds imgOpened and then tvMenuName and throws a NullPointerException naming the first id
 * that is missing. The root is cast only after both lookups succeed, and that one cast object is
 * stored as both root and container.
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

/** The view binding for a row_text_menu_title.xml layout XML file. */
public final class RowTextMenuTitleBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imgOpened;

    @NonNull
    public final TextView tvMenuName;

    /**
     * Holds the same view as root, since bind passes the one cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    private RowTextMenuTitleBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imgOpened,
            @NonNull TextView tvMenuName,
            @NonNull ConstraintLayout container
    ) {

        this.root = root;
        this.imgOpened = imgOpened;
        this.tvMenuName = tvMenuName;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowTextMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTextMenuTitleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Parent supplies layout params only; attaching is done below when asked and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_text_menu_title, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RowTextMenuTitleBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            id = R.id.imgOpened;
            // The result is cast to the declared type, so a view of another type under this id
            // throws ClassCastException.
            ImageView imgOpened = ViewBindings.findChildViewById(rootView, id);
            if (imgOpened == null) {
                break missingId;
            }

            id = R.id.tvMenuName;
            TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuName == null) {
                break missingId;
            }

            // Cast only after both lookups, so a missing child is reported before a wrong root
            // type would be.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new RowTextMenuTitleBinding(
                    (ConstraintLayout) rootView,
                    imgOpened,
                    tvMenuName,
                    container
            );
        }

        // The id from the failed step is turned into its readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
