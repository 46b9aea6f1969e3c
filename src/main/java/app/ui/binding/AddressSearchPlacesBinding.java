/*
 * Binds the activity_search_address_places layout, rooted in a ConstraintLayout, to four typed
 * fields: two FrameLayouts, a ProgressBar and a ConstraintLayout. Both inflate overloads inflate
 * the layout and pass its root to bind. bind checks every child id before the private constructor
 * runs, so no field of a built instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class AddressSearchPlacesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout container;

    public final FrameLayout mapLayout;

    public final ProgressBar progress;

    public final ConstraintLayout progressLayout;

    private AddressSearchPlacesBinding(ConstraintLayout rootView, FrameLayout container,
            FrameLayout mapLayout, ProgressBar progress, ConstraintLayout progressLayout) {
        this.rootView = rootView;
        this.container = container;
        this.mapLayout = mapLayout;
        this.progress = progress;
        this.progressLayout = progressLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddressSearchPlacesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddressSearchPlacesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False is passed to the inflater so that the view gets layout parameters suited to parent
        // but is not attached yet. Attaching happens here only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_search_address_places, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order container, mapLayout, progress, progressLayout. When several are
     * absent, that order decides which id the error reports, since the first failure stops the
     * rest.
     */
    public static AddressSearchPlacesBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.mapLayout;
            FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            return new AddressSearchPlacesBinding((ConstraintLayout) rootView, container, mapLayout, progress, progressLayout);
        }
        // getResourceName gives the id in "package:type/entry" form, so the message names the
        // absent layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
