/*
 * Binds the row_location_search layout: a ConstraintLayout root with a marker ImageView and two
 * TextViews. Both inflate overloads end in bind, which finds img_marker, tvCityAreaName and
 * tvZoneName in that order and throws a NullPointerException naming the first id that is missing.
 * Only when all three are present is the root cast and the binding built, so every public field of
 * a returned binding is set.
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

/** The view binding for a row_location_search.xml layout XML file. */
public final class RowLocationSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imgMarker;

    @NonNull
    public final TextView tvCityAreaName;

    @NonNull
    public final TextView tvZoneName;

    private RowLocationSearchBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView imgMarker,
            @NonNull TextView tvCityAreaName,
            @NonNull TextView tvZoneName
    ) {

        this.root = root;
        this.imgMarker = imgMarker;
        this.tvCityAreaName = tvCityAreaName;
        this.tvZoneName = tvZoneName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built for the root from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLocationSearchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflated detached; when attachToParent is true the row is added below and parent must be
        // non-null.
        View root = inflater.inflate(R.layout.row_location_search, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RowLocationSearchBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            // Each result is cast to the declared type, so a view of another type under this id
            // throws ClassCastException instead of breaking out.
            id = R.id.img_marker;
            ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
            if (imgMarker == null) {
                break missingId;
            }

            // If the marker is found but this view and tvZoneName are both absent, the message
            // names tvCityAreaName.
            id = R.id.tvCityAreaName;
            TextView tvCityAreaName = ViewBindings.findChildViewById(rootView, id);
            if (tvCityAreaName == null) {
                break missingId;
            }

            id = R.id.tvZoneName;
            TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
            if (tvZoneName == null) {
                break missingId;
            }

            // The root cast comes after the lookups, so a wrong root type is reported only once
            // every child has been found.
            return new RowLocationSearchBinding(
                    (ConstraintLayout) rootView,
                    imgMarker,
                    tvCityAreaName,
                    tvZoneName
            );
        }

        // The id held from the failed step is resolved to its readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
