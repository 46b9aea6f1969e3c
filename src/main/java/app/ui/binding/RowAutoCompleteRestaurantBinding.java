/*
 * Binds the row_auto_complete_restaurant layout: a ConstraintLayout root that is also exposed as
 * container, plus an ImageView and five TextViews. The inflate overloads create the view and pass
 * it to bind, which first casts the root and then finds the six children in a fixed order: logo,
 * delivery fees, delivery time, cuisines, name, rate. The first child that is missing stops the
 * lookups and ends in a NullPointerException naming that id, so a returned binding always has
 * every field set. root and container hold the same object.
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

/** The view binding for a row_auto_complete_restaurant.xml layout XML file. */
public final class RowAutoCompleteRestaurantBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Refers to the same view as root, since bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imgRestaurantLogo;

    @NonNull
    public final TextView tvDeliveryFees;

    @NonNull
    public final TextView tvDeliveryTime;

    @NonNull
    public final TextView tvRestaurantCuisines;

    @NonNull
    public final TextView tvRestaurantName;

    @NonNull
    public final TextView tvRestaurantRate;

    private RowAutoCompleteRestaurantBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull ImageView imgRestaurantLogo,
            @NonNull TextView tvDeliveryFees,
            @NonNull TextView tvDeliveryTime,
            @NonNull TextView tvRestaurantCuisines,
            @NonNull TextView tvRestaurantName,
            @NonNull TextView tvRestaurantRate
    ) {

        this.root = root;
        this.container = container;
        this.imgRestaurantLogo = imgRestaurantLogo;
        this.tvDeliveryFees = tvDeliveryFees;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvRestaurantCuisines = tvRestaurantCuisines;
        this.tvRestaurantName = tvRestaurantName;
        this.tvRestaurantRate = tvRestaurantRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowAutoCompleteRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes unapplied because no parent exists to
        // supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAutoCompleteRestaurantBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Detached inflation with parent supplied only for layout params; with attachToParent true
        // the row is added below and parent must be non-null.
        View root = inflater.inflate(R.layout.row_auto_complete_restaurant, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RowAutoCompleteRestaurantBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child can be reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.imgRestaurantLogo;
            // Each lookup searches below rootView, and its result is cast to the variable's type,
            // so a view of another type under an id throws ClassCastException.
            ImageView imgRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgRestaurantLogo == null) {
                break missingId;
            }

            id = R.id.tvDeliveryFees;
            TextView tvDeliveryFees = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryFees == null) {
                break missingId;
            }

            id = R.id.tvDeliveryTime;
            TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTime == null) {
                break missingId;
            }

            id = R.id.tvRestaurantCuisines;
            TextView tvRestaurantCuisines = ViewBindings.findChildViewById(rootView, id);
            if (tvRestaurantCuisines == null) {
                break missingId;
            }

            id = R.id.tvRestaurantName;
            TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
            if (tvRestaurantName == null) {
                break missingId;
            }

            // The last lookup; if both the name and the rate are absent, the name is reported,
            // since its check breaks out first.
            id = R.id.tvRestaurantRate;
            TextView tvRestaurantRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRestaurantRate == null) {
                break missingId;
            }

            // The cast root and container are the same object, giving two fields for one view.
            return new RowAutoCompleteRestaurantBinding(
                    (ConstraintLayout) rootView,
                    container,
                    imgRestaurantLogo,
                    tvDeliveryFees,
                    tvDeliveryTime,
                    tvRestaurantCuisines,
                    tvRestaurantName,
                    tvRestaurantRate
            );
        }

        // getResourceName converts the numeric id from the failed step into its readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
