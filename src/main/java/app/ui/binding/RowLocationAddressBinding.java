/*
 * Binds the row_location_address layout: a ConstraintLayout root, also exposed as container, with
 * an AppCompatImageView and two TextViews. The inflate overloads create the view and hand it to
 * bind, which casts the root first and then finds the image, the subtitle and the title in that
 * order. A missing child ends in a NullPointerException naming its id; otherwise the binding is
 * built with all five fields set, root and container being one object.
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

/** The view binding for a row_location_address.xml layout XML file. */
public final class RowLocationAddressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * The same instance as root, set from the one cast in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imgAddress;

    @NonNull
    public final TextView tvAddressSubtitle;

    @NonNull
    public final TextView tvAddressTitle;

    private RowLocationAddressBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView imgAddress,
            @NonNull TextView tvAddressSubtitle,
            @NonNull TextView tvAddressTitle
    ) {

        this.root = root;
        this.container = container;
        this.imgAddress = imgAddress;
        this.tvAddressSubtitle = tvAddressSubtitle;
        this.tvAddressTitle = tvAddressTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLocationAddressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Parent is passed for layout params only; when attachToParent is true the root is added
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.row_location_address, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RowLocationAddressBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a wrong root type throws ClassCastException
            // ahead of any missing-id error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imgAddress;
            // The lookup result is cast to AppCompatImageView, so a view of another type under
            // this id throws ClassCastException rather than breaking out.
            AppCompatImageView imgAddress = ViewBindings.findChildViewById(rootView, id);
            if (imgAddress == null) {
                break missingId;
            }

            // Subtitle is looked up before title, so a row lacking both reports tvAddressSubtitle.
            id = R.id.tvAddressSubtitle;
            TextView tvAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressSubtitle == null) {
                break missingId;
            }

            id = R.id.tvAddressTitle;
            TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed, so no field of the result is null.
            return new RowLocationAddressBinding(
                    (ConstraintLayout) rootView,
                    container,
                    imgAddress,
                    tvAddressSubtitle,
                    tvAddressTitle
            );
        }

        // The id kept from the failed step becomes its readable name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
