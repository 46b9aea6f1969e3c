/*
 * Binds the fragment_search_location layout, rooted in a ConstraintLayout, to three buttons, a
 * search card, an Epoxy recycler view for addresses, a label and a nested binding for an included
 * places view. Both inflate overloads end in bind, which resolves the children in field order and
 * throws NullPointerException naming the first missing one. The included view under
 * layoutMyPlacesView is wrapped by PartialMyPlacesViewBinding.bind, so myPlacesView is a binding
 * object rather than a View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SearchLocationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton btnConfirmLocation;

    public final MaterialButton btnCurrentLocation;

    public final MaterialButton btnDiscoverOtherAreas;

    public final MaterialCardView cvSearchPlace;

    /**
     * The field name differs from its id: bind finds the child under layoutMyPlacesView and stores
     * the nested binding made from it.
     */
    public final PartialMyPlacesViewBinding myPlacesView;

    /**
     * findChildViewById is generic, so the assignment in bind casts to EpoxyRecyclerView. A plain
     * view of another class at rvAddresses throws ClassCastException instead of causing a break.
     */
    public final EpoxyRecyclerView rvAddresses;

    public final TextView tvSearchLabel;

    private SearchLocationBinding(ConstraintLayout rootView, MaterialButton btnConfirmLocation,
            MaterialButton btnCurrentLocation, MaterialButton btnDiscoverOtherAreas,
            MaterialCardView cvSearchPlace, PartialMyPlacesViewBinding myPlacesView,
            EpoxyRecyclerView rvAddresses, TextView tvSearchLabel) {
        this.rootView = rootView;
        this.btnConfirmLocation = btnConfirmLocation;
        this.btnCurrentLocation = btnCurrentLocation;
        this.btnDiscoverOtherAreas = btnDiscoverOtherAreas;
        this.cvSearchPlace = cvSearchPlace;
        this.myPlacesView = myPlacesView;
        this.rvAddresses = rvAddresses;
        this.tvSearchLabel = tvSearchLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left out of inflation so that parent only supplies layout parameters. The
        // view is added only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_search_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the current lookup, so the first missing child is the one reported. For example,
     * if btnConfirmLocation and btnCurrentLocation exist but btnDiscoverOtherAreas does not, the
     * message names btnDiscoverOtherAreas and the later ids are never checked.
     */
    public static SearchLocationBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btnConfirmLocation;
            MaterialButton btnConfirmLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmLocation == null) {
                break missingId;
            }

            id = R.id.btnCurrentLocation;
            MaterialButton btnCurrentLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnCurrentLocation == null) {
                break missingId;
            }

            id = R.id.btnDiscoverOtherAreas;
            MaterialButton btnDiscoverOtherAreas = ViewBindings.findChildViewById(rootView, id);
            if (btnDiscoverOtherAreas == null) {
                break missingId;
            }

            id = R.id.cvSearchPlace;
            MaterialCardView cvSearchPlace = ViewBindings.findChildViewById(rootView, id);
            if (cvSearchPlace == null) {
                break missingId;
            }

            id = R.id.layoutMyPlacesView;
            View myPlacesView = ViewBindings.findChildViewById(rootView, id);
            if (myPlacesView == null) {
                break missingId;
            }
            // The nested bind runs only after the null check. Any exception it throws propagates
            // unchanged, and id is not used for it, since no break occurs.
            PartialMyPlacesViewBinding binding_myPlacesView = PartialMyPlacesViewBinding.bind(myPlacesView);

            id = R.id.rvAddresses;
            EpoxyRecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
            if (rvAddresses == null) {
                break missingId;
            }

            id = R.id.tvSearchLabel;
            TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new SearchLocationBinding((ConstraintLayout) rootView, btnConfirmLocation,
                    btnCurrentLocation, btnDiscoverOtherAreas, cvSearchPlace, binding_myPlacesView,
                    rvAddresses, tvSearchLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
