/*
 * Binds the fragment_restaurant_reviews layout, whose top-level view is the RecyclerView itself,
 * so no child lookup takes place. inflate creates the view and calls bind, which checks it for
 * null, casts it and stores the same object as both root and recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

/** The view binding for a fragment_restaurant_reviews.xml layout XML file. */
public final class FragmentRestaurantReviewsBinding implements ViewBinding {

    @NonNull
    private final RecyclerView root;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentRestaurantReviewsBinding(
            @NonNull RecyclerView root,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRestaurantReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRestaurantReviewsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Detached inflation with parent supplied for layout params; a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_restaurant_reviews, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentRestaurantReviewsBinding bind(@NonNull View rootView) {
        // A null would pass the cast below unnoticed, so it is rejected here with a message naming
        // the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException; otherwise both fields refer
        // to this one view.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new FragmentRestaurantReviewsBinding((RecyclerView) rootView, recyclerView);
    }
}
