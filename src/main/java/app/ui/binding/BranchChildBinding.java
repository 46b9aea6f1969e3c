/*
 * Binds the row_branches_child layout, whose root is a MaterialCardView, to twenty-two typed
 * fields. They cover borders, buttons, toggles, ConstraintLayout helpers, a RecyclerView, text
 * views and a nested binding for an included map view. inflate always ends in bind, which resolves
 * every child by id in field order and throws on the first missing one, so a returned instance has
 * every field set. Two fields differ from the rest: cardView is the root itself, and mapView is a
 * PartialMyMapViewBinding built from the child found under map_view, not the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class BranchChildBinding implements ViewBinding {
    /**
     * The root card that getRoot returns; cardView refers to this same object.
     */
    private final MaterialCardView rootView;

    /**
     * The barrier, the two groups and the guideline are ConstraintLayout helpers. They are looked
     * up like ordinary children, so the layout must give each one its id, or bind fails.
     */
    public final Barrier barrier;

    public final View border;

    public final View border2;

    public final View borderMap;

    public final View borderWorkingHours;

    public final MaterialButton btnCall;

    public final MaterialButton btnDirections;

    public final AppCompatToggleButton btnMore;

    /**
     * The same object that getRoot returns; bind sets it from rootView instead of finding it by
     * id.
     */
    public final MaterialCardView cardView;

    public final Group groupDetails;

    public final Group groupFeatures;

    public final Guideline guideline;

    /**
     * Holds the nested binding made from the map_view child, not that child as a plain View.
     */
    public final PartialMyMapViewBinding mapView;

    public final RecyclerView rvFeatures;

    public final ToggleButton toggleDelivery;

    public final ToggleButton toggleOpen;

    public final TextView tvAddress;

    public final TextView tvDistance;

    public final TextView tvFeaturesLabel;

    public final TextView tvHoursLabel;

    public final TextView tvWorkingDays;

    public final TextView tvWorkingHours;

    /**
     * The constructor is private, so bind is the only way to build an instance, and bind passes it
     * only views it has already checked for null.
     */
    private BranchChildBinding(MaterialCardView rootView, Barrier barrier, View border,
            View border2, View borderMap, View borderWorkingHours, MaterialButton btnCall,
            MaterialButton btnDirections, AppCompatToggleButton btnMore, MaterialCardView cardView,
            Group groupDetails, Group groupFeatures, Guideline guideline,
            PartialMyMapViewBinding mapView, RecyclerView rvFeatures, ToggleButton toggleDelivery,
            ToggleButton toggleOpen, TextView tvAddress, TextView tvDistance,
            TextView tvFeaturesLabel, TextView tvHoursLabel, TextView tvWorkingDays,
            TextView tvWorkingHours) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.border = border;
        this.border2 = border2;
        this.borderMap = borderMap;
        this.borderWorkingHours = borderWorkingHours;
        this.btnCall = btnCall;
        this.btnDirections = btnDirections;
        this.btnMore = btnMore;
        this.cardView = cardView;
        this.groupDetails = groupDetails;
        this.groupFeatures = groupFeatures;
        this.guideline = guideline;
        this.mapView = mapView;
        this.rvFeatures = rvFeatures;
        this.toggleDelivery = toggleDelivery;
        this.toggleOpen = toggleOpen;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvFeaturesLabel = tvFeaturesLabel;
        this.tvHoursLabel = tvHoursLabel;
        this.tvWorkingDays = tvWorkingDays;
        this.tvWorkingHours = tvWorkingHours;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root card's own layout attributes are not turned into layout
     * parameters at inflation time.
     */
    public static BranchChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BranchChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; parent only shapes the layout parameters. The row is
        // added afterwards, only when attachToParent is true, which also requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.row_branches_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup so that a break leaves it holding the entry that failed.
     * For example, if every view up to btn_more exists but group_details does not, the loop of
     * checks stops there, and the message names group_details; later ids are never checked.
     */
    public static BranchChildBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.border2;
            View border2 = ViewBindings.findChildViewById(rootView, id);
            if (border2 == null) {
                break missingId;
            }

            id = R.id.border_map;
            View borderMap = ViewBindings.findChildViewById(rootView, id);
            if (borderMap == null) {
                break missingId;
            }

            id = R.id.border_working_hours;
            View borderWorkingHours = ViewBindings.findChildViewById(rootView, id);
            if (borderWorkingHours == null) {
                break missingId;
            }

            id = R.id.btn_call;
            MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btn_directions;
            MaterialButton btnDirections = ViewBindings.findChildViewById(rootView, id);
            if (btnDirections == null) {
                break missingId;
            }

            id = R.id.btn_more;
            AppCompatToggleButton btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the card itself cannot be found
            // by id and is taken by cast instead. The cast throws ClassCastException if the root
            // is some other type.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.group_details;
            Group groupDetails = ViewBindings.findChildViewById(rootView, id);
            if (groupDetails == null) {
                break missingId;
            }

            id = R.id.group_features;
            Group groupFeatures = ViewBindings.findChildViewById(rootView, id);
            if (groupFeatures == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.map_view;
            View mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            // The found view is passed to PartialMyMapViewBinding.bind only after the null check.
            // Any exception that call throws propagates unchanged, instead of being reported here
            // through id.
            PartialMyMapViewBinding binding_mapView = PartialMyMapViewBinding.bind(mapView);

            id = R.id.rv_features;
            // findChildViewById is generic, so each assignment casts the found view to the
            // declared field type. A view of the wrong class under one of these ids throws
            // ClassCastException rather than causing a break.
            RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
            if (rvFeatures == null) {
                break missingId;
            }

            id = R.id.toggleDelivery;
            ToggleButton toggleDelivery = ViewBindings.findChildViewById(rootView, id);
            if (toggleDelivery == null) {
                break missingId;
            }

            id = R.id.toggle_open;
            ToggleButton toggleOpen = ViewBindings.findChildViewById(rootView, id);
            if (toggleOpen == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_features_label;
            TextView tvFeaturesLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFeaturesLabel == null) {
                break missingId;
            }

            id = R.id.tv_hours_label;
            TextView tvHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHoursLabel == null) {
                break missingId;
            }

            id = R.id.tv_working_days;
            TextView tvWorkingDays = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkingDays == null) {
                break missingId;
            }

            id = R.id.tv_working_hours;
            TextView tvWorkingHours = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkingHours == null) {
                break missingId;
            }

            // The root is cast again under the same rule as cardView, so both refer to one object.
            return new BranchChildBinding((MaterialCardView) rootView, barrier, border, border2,
                    borderMap, borderWorkingHours, btnCall, btnDirections, btnMore, cardView,
                    groupDetails, groupFeatures, guideline, binding_mapView, rvFeatures,
                    toggleDelivery, toggleOpen, tvAddress, tvDistance, tvFeaturesLabel,
                    tvHoursLabel, tvWorkingDays, tvWorkingHours);
        }
        // Reached only through a break, when id holds the first missing entry. getResourceName
        // turns that id into text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
