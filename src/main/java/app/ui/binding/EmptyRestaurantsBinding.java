/*
 * Binds the empty-restaurants layout to typed fields: an image, two text views and the
 * ConstraintLayout root. The root is exposed twice, as getRoot and as container. inflate loads the
 * layout and passes its root to bind. bind looks the children up in the order image, message text,
 * title text, and throws a NullPointerException naming the first absent one. On success it builds
 * the holder through the private constructor.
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

public final class EmptyRestaurantsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgNoRestaurants;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvMessageNoRestaurants;

    @NonNull
    public final TextView tvNoRestaurants;

    private EmptyRestaurantsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imgNoRestaurants,
        @NonNull ConstraintLayout container,
        @NonNull TextView tvMessageNoRestaurants,
        @NonNull TextView tvNoRestaurants
    ) {
        this.rootView = rootView;
        this.imgNoRestaurants = imgNoRestaurants;
        this.container = container;
        this.tvMessageNoRestaurants = tvMessageNoRestaurants;
        this.tvNoRestaurants = tvNoRestaurants;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyRestaurantsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and has no container layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyRestaurantsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater returns the layout root because it is never asked to attach; addView below
        // does the attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_empty_restaurants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyRestaurantsBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.img_no_restaurants;
        // A break leaves id at the view that failed, so with both text views missing only
        // tv_message_no_restaurants is named.
        missingId: {
            ImageView imgNoRestaurants = ViewBindings.findChildViewById(rootView, R.id.img_no_restaurants);
            if (imgNoRestaurants == null) {
                break missingId;
            }

            // container takes no lookup and leaves id unchanged, because a cast cannot yield null;
            // a root that is not a ConstraintLayout throws ClassCastException here, after the
            // image was found but before either text view is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.tv_message_no_restaurants;
            TextView tvMessageNoRestaurants = ViewBindings.findChildViewById(rootView, R.id.tv_message_no_restaurants);
            if (tvMessageNoRestaurants == null) {
                break missingId;
            }

            id = R.id.tv_no_restaurants;
            TextView tvNoRestaurants = ViewBindings.findChildViewById(rootView, R.id.tv_no_restaurants);
            if (tvNoRestaurants == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same object already held in container, so
            // both fields end up equal.
            return new EmptyRestaurantsBinding((ConstraintLayout) rootView,
                imgNoRestaurants, container, tvMessageNoRestaurants,
                tvNoRestaurants);
        }
        // Reached only through a break, with id naming the first view not found, e.g. a message
        // ending in id/tv_no_restaurants when only the title text is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
