/*
 * Binds the view_register_search_component layout, rooted in a LinearLayoutCompat, to an
 * autocomplete text field, clear and search image buttons, a progress bar and the root container.
 * bind finds four children by id and takes searchContainer from the root itself. It builds the
 * instance only when all four are present. Both inflate overloads go through bind, so the same
 * checks apply however the tree is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class PlacesAutocompleteContainerBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatAutoCompleteTextView autoCompleteEditText;

    /**
     * The same object that getRoot returns, not a separate child view.
     */
    public final LinearLayoutCompat searchContainer;

    public final ImageButton clearButton;

    public final ImageButton searchButton;

    public final ProgressBar placesLoading;

    private PlacesAutocompleteContainerBinding(LinearLayoutCompat rootView,
            AppCompatAutoCompleteTextView autoCompleteEditText, LinearLayoutCompat searchContainer,
            ImageButton clearButton, ImageButton searchButton, ProgressBar placesLoading) {
        this.rootView = rootView;
        this.autoCompleteEditText = autoCompleteEditText;
        this.searchContainer = searchContainer;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.placesLoading = placesLoading;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static PlacesAutocompleteContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlacesAutocompleteContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so parent only provides layout parameters. The view is
        // added afterwards only when attachToParent is true, and in that case parent must not be
        // null.
        View root = inflater.inflate(R.layout.view_register_search_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if autoCompleteEditText exists but places_autocomplete_clear_button does not,
     * id is left at R.id.places_autocomplete_clear_button. The search button and placesLoading are
     * then never checked, and the message names the clear button's entry.
     */
    public static PlacesAutocompleteContainerBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.autoCompleteEditText;
            AppCompatAutoCompleteTextView autoCompleteEditText = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteEditText == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, so the container that is the
            // root comes from a cast. That cast throws ClassCastException if the layout's root is
            // another type.
            LinearLayoutCompat searchContainer = (LinearLayoutCompat) rootView;

            id = R.id.places_autocomplete_clear_button;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.placesLoading;
            ProgressBar placesLoading = ViewBindings.findChildViewById(rootView, id);
            if (placesLoading == null) {
                break missingId;
            }

            return new PlacesAutocompleteContainerBinding((LinearLayoutCompat) rootView,
                    autoCompleteEditText, searchContainer, clearButton, searchButton, placesLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
