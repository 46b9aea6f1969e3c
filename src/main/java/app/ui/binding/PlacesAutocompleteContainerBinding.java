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

/**
 * Holds the views of R.layout.view_register_search_component. The three children looked up by id
 * must all be present, or bind throws.
 */
public final class PlacesAutocompleteContainerBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final AppCompatAutoCompleteTextView autoCompleteTextView;

    /**
     * The same object as the root, so this field and getRoot() always refer to one view.
     */
    public final LinearLayoutCompat searchContainer;

    public final ImageButton placesAutocompleteClearButton;

    public final ImageButton placesAutocompleteSearchButton;

    public final ProgressBar placesLoading;

    private PlacesAutocompleteContainerBinding(LinearLayoutCompat rootView,
            AppCompatAutoCompleteTextView autoCompleteTextView, LinearLayoutCompat searchContainer,
            ImageButton placesAutocompleteClearButton, ImageButton placesAutocompleteSearchButton,
            ProgressBar placesLoading) {
        this.rootView = rootView;
        this.autoCompleteTextView = autoCompleteTextView;
        this.searchContainer = searchContainer;
        this.placesAutocompleteClearButton = placesAutocompleteClearButton;
        this.placesAutocompleteSearchButton = placesAutocompleteSearchButton;
        this.placesLoading = placesLoading;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static PlacesAutocompleteContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind receives the layout's root and not the parent, then adds it by
     * hand. Passing true with a null parent fails at addView.
     */
    public static PlacesAutocompleteContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_register_search_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlacesAutocompleteContainerBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.autoCompleteTextView;
            AppCompatAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }

            // Not looked up by id: the root itself serves as the search container, so this cast
            // and the one in the return must expect the same type.
            LinearLayoutCompat searchContainer = (LinearLayoutCompat) rootView;

            id = R.id.places_autocomplete_clear_button;
            ImageButton placesAutocompleteClearButton = ViewBindings.findChildViewById(rootView, id);
            if (placesAutocompleteClearButton == null) {
                break missingId;
            }

            id = R.id.places_autocomplete_search_button;
            ImageButton placesAutocompleteSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (placesAutocompleteSearchButton == null) {
                break missingId;
            }

            id = R.id.placesLoading;
            ProgressBar placesLoading = ViewBindings.findChildViewById(rootView, id);
            if (placesLoading == null) {
                break missingId;
            }

            return new PlacesAutocompleteContainerBinding((LinearLayoutCompat) rootView,
                    autoCompleteTextView, searchContainer, placesAutocompleteClearButton,
                    placesAutocompleteSearchButton, placesLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
