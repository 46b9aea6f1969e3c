/*
 * Binds the folder_restaurants_fragment layout: a ConstraintLayout root holding an included
 * header, an included horizontal loader and an EpoxyRecyclerView. The inflate overloads create the
 * view tree and pass it to bind, which looks each child up by id in a fixed order and wraps the
 * two included layouts in their own binding objects. The first child that cannot be found stops
 * the lookups and ends in a NullPointerException naming that id, so bind either returns a binding
 * with every field set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

/** The view binding for a folder_restaurants_fragment.xml layout XML file. */
public final class FolderRestaurantsFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds a nested binding rather than a plain view, so the header's own children are reached
     * through this object.
     */
    @NonNull
    public final HeaderDeliveryAllBinding includeHeaderDeliveryAll;

    /**
     * Also a nested binding, built from the included loader view during bind.
     */
    @NonNull
    public final HorizontalLoaderBinding progressBar;

    @NonNull
    public final EpoxyRecyclerView rvFolder;

    private FolderRestaurantsFragmentBinding(
            @NonNull ConstraintLayout root,
            @NonNull HeaderDeliveryAllBinding includeHeaderDeliveryAll,
            @NonNull HorizontalLoaderBinding progressBar,
            @NonNull EpoxyRecyclerView rvFolder
    ) {

        this.root = root;
        this.includeHeaderDeliveryAll = includeHeaderDeliveryAll;
        this.progressBar = progressBar;
        this.rvFolder = rvFolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FolderRestaurantsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderRestaurantsFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Passing parent while attaching nothing lets the root take layout params from it; when
        // attachToParent is true the view is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.folder_restaurants_fragment, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FolderRestaurantsFragmentBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            id = R.id.includeHeaderDeliveryAll;
            View includeHeaderDeliveryAll = ViewBindings.findChildViewById(rootView, id);
            if (includeHeaderDeliveryAll == null) {
                break missingId;
            }
            // The included view is passed to its own binding class, which does its own lookups
            // inside that subtree before the next id here is tried.
            HeaderDeliveryAllBinding binding_includeHeaderDeliveryAll = HeaderDeliveryAllBinding
                    .bind(includeHeaderDeliveryAll);

            id = R.id.progressBar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            HorizontalLoaderBinding binding_progressBar = HorizontalLoaderBinding.bind(progressBar);

            id = R.id.rvFolder;
            // The found view is cast to the variable's type at this assignment, so a view of
            // another type under this id throws ClassCastException rather than breaking out.
            EpoxyRecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
            if (rvFolder == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast requires the layout's
            // top-level view to be a ConstraintLayout.
            return new FolderRestaurantsFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_includeHeaderDeliveryAll,
                    binding_progressBar,
                    rvFolder
            );
        }

        // Turns the id left by the failed lookup into its resource name; if the header and loader
        // are found but the list is not, the message names rvFolder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
