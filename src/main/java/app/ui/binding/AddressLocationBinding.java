/*
 * Holds typed references to the views of the fragment_address_location layout, whose root is a
 * ConstraintLayout. Callers get an instance in one of two ways: through either inflate overload,
 * which always ends in bind, or by calling bind on a view tree they already have. bind looks up
 * each of the four required children by id and builds the instance only when all of them are
 * present. The fields are final and set once in the private constructor, so an instance keeps
 * pointing at the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AddressLocationBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton confirmButton;

    public final FloatingActionButton gotoCurrentLocationButton;

    public final TextView searchLabel;

    public final CardView searchPlacesCardView;

    private AddressLocationBinding(ConstraintLayout rootView, MaterialButton confirmButton,
            FloatingActionButton gotoCurrentLocationButton, TextView searchLabel,
            CardView searchPlacesCardView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.gotoCurrentLocationButton = gotoCurrentLocationButton;
        this.searchLabel = searchLabel;
        this.searchPlacesCardView = searchPlacesCardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the inflater has no container to build layout parameters from, and
     * the root's own layout attributes have no effect until the view is added somewhere.
     */
    public static AddressLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddressLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; passing parent only lets it build layout parameters that
        // fit parent. The view is added below only on request, so parent must not be null when
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_address_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order, and the first missing one ends the search. For example,
     * if confirmButton is found but gotoCurrntLocationBtn is not, id still holds
     * R.id.gotoCurrntLocationBtn, and the message names that entry.
     */
    public static AddressLocationBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.gotoCurrntLocationBtn;
            FloatingActionButton gotoCurrentLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (gotoCurrentLocationButton == null) {
                break missingId;
            }

            id = R.id.searchLable;
            TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
            if (searchLabel == null) {
                break missingId;
            }

            id = R.id.searchPlacesCardView;
            CardView searchPlacesCardView = ViewBindings.findChildViewById(rootView, id);
            if (searchPlacesCardView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new AddressLocationBinding((ConstraintLayout) rootView, confirmButton,
                    gotoCurrentLocationButton, searchLabel, searchPlacesCardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
