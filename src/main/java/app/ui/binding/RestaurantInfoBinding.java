/*
 * Binds the fragment_restaurant_info layout, whose root is a NestedScrollView. It covers border
 * views, buttons, ConstraintLayout groups and a guideline, FlexboxLayout containers, a
 * RecyclerView, toggles and text views, plus a nested binding for the map_view subtree. inflate
 * inflates the layout and passes the root to bind. bind resolves each view by id in a fixed order.
 * It builds the nested map binding as soon as map_view is found and casts the root for scrollView
 * partway through. The first id that cannot be found ends bind with an exception naming that id,
 * so a returned binding always holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot, rootView and scrollView all refer to the same NestedScrollView. All fields are final
 * and assigned only by the private constructor.
 */
public final class RestaurantInfoBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Typed as plain View, so the lookup accepts whatever view class the layout uses under
     * border_address. The other border fields follow the same rule.
     */
    @NonNull
    public final View borderAddress;

    @NonNull
    public final View borderAreas;

    @NonNull
    public final View borderDeliveryHours;

    @NonNull
    public final View borderFeatures;

    @NonNull
    public final View borderTags;

    @NonNull
    public final View borderWorkingHours;

    @NonNull
    public final MaterialButton btnSeeBranches;

    @NonNull
    public final FloatingActionButton fabDirections;

    /**
     * A ConstraintLayout Group. Changing its visibility changes the visibility of every view it
     * references, so one call shows or hides a whole section. The other group fields work the same
     * way.
     */
    @NonNull
    public final Group groupDeliveryHours;

    @NonNull
    public final Group groupFeatures;

    @NonNull
    public final Group groupMoreBranches;

    @NonNull
    public final Group groupTags;

    /**
     * A Guideline only positions other views and draws nothing. It is still bound, and still
     * required, like every other child here.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * FlexboxLayout containers are bound as containers only. Children added to them at run time
     * are not fields of this binding and must be tracked by whoever adds them.
     */
    @NonNull
    public final FlexboxLayout layoutDeliveryAreas;

    @NonNull
    public final FlexboxLayout layoutTags;

    /**
     * Not a View but a nested binding built from the view found under map_view. The children of
     * that subtree are reached through the nested binding's own fields.
     */
    @NonNull
    public final PartialMyMapViewBinding mapView;

    @NonNull
    public final RecyclerView rvFeatures;

    /**
     * Same object as rootView. bind assigns it by casting the root, not by a lookup.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ToggleButton toggleDelivery;

    @NonNull
    public final ToggleButton toggleOpen;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAddressLabel;

    @NonNull
    public final TextView tvBranches;

    @NonNull
    public final TextView tvDeliveryDays;

    @NonNull
    public final TextView tvDeliveryHours;

    @NonNull
    public final TextView tvDeliveryHoursLabel;

    @NonNull
    public final TextView tvDeliveryLabel;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvFeaturesLabel;

    @NonNull
    public final TextView tvHoursLabel;

    @NonNull
    public final TextView tvTagsLabel;

    @NonNull
    public final TextView tvWorkingDays;

    @NonNull
    public final TextView tvWorkingHours;

    /**
     * Only bind calls this. Arguments follow field declaration order, so adding or removing a view
     * means changing the fields, this signature and the call in bind together.
     */
    private RestaurantInfoBinding(@NonNull NestedScrollView rootView, @NonNull View borderAddress,
            @NonNull View borderAreas, @NonNull View borderDeliveryHours,
            @NonNull View borderFeatures, @NonNull View borderTags, @NonNull View borderWorkingHours,
            @NonNull MaterialButton btnSeeBranches, @NonNull FloatingActionButton fabDirections,
            @NonNull Group groupDeliveryHours, @NonNull Group groupFeatures,
            @NonNull Group groupMoreBranches, @NonNull Group groupTags, @NonNull Guideline guideline,
            @NonNull FlexboxLayout layoutDeliveryAreas, @NonNull FlexboxLayout layoutTags,
            @NonNull PartialMyMapViewBinding mapView, @NonNull RecyclerView rvFeatures,
            @NonNull NestedScrollView scrollView, @NonNull ToggleButton toggleDelivery,
            @NonNull ToggleButton toggleOpen, @NonNull TextView tvAddress,
            @NonNull TextView tvAddressLabel, @NonNull TextView tvBranches,
            @NonNull TextView tvDeliveryDays, @NonNull TextView tvDeliveryHours,
            @NonNull TextView tvDeliveryHoursLabel, @NonNull TextView tvDeliveryLabel,
            @NonNull TextView tvDistance, @NonNull TextView tvFeaturesLabel,
            @NonNull TextView tvHoursLabel, @NonNull TextView tvTagsLabel,
            @NonNull TextView tvWorkingDays, @NonNull TextView tvWorkingHours) {
        this.rootView = rootView;
        this.borderAddress = borderAddress;
        this.borderAreas = borderAreas;
        this.borderDeliveryHours = borderDeliveryHours;
        this.borderFeatures = borderFeatures;
        this.borderTags = borderTags;
        this.borderWorkingHours = borderWorkingHours;
        this.btnSeeBranches = btnSeeBranches;
        this.fabDirections = fabDirections;
        this.groupDeliveryHours = groupDeliveryHours;
        this.groupFeatures = groupFeatures;
        this.groupMoreBranches = groupMoreBranches;
        this.groupTags = groupTags;
        this.guideline = guideline;
        this.layoutDeliveryAreas = layoutDeliveryAreas;
        this.layoutTags = layoutTags;
        this.mapView = mapView;
        this.rvFeatures = rvFeatures;
        this.scrollView = scrollView;
        this.toggleDelivery = toggleDelivery;
        this.toggleOpen = toggleOpen;
        this.tvAddress = tvAddress;
        this.tvAddressLabel = tvAddressLabel;
        this.tvBranches = tvBranches;
        this.tvDeliveryDays = tvDeliveryDays;
        this.tvDeliveryHours = tvDeliveryHours;
        this.tvDeliveryHoursLabel = tvDeliveryHoursLabel;
        this.tvDeliveryLabel = tvDeliveryLabel;
        this.tvDistance = tvDistance;
        this.tvFeaturesLabel = tvFeaturesLabel;
        this.tvHoursLabel = tvHoursLabel;
        this.tvTagsLabel = tvTagsLabel;
        this.tvWorkingDays = tvWorkingDays;
        this.tvWorkingHours = tvWorkingHours;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RestaurantInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater cannot create layout params for the root, so the root's
        // layout_ attributes take effect only once a container assigns params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RestaurantInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // that parent without adding the view. addView below attaches it, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_restaurant_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the layout lacks any expected id, so removing a view from
        // fragment_restaurant_info makes inflation fail here.
        return bind(root);
    }

    @NonNull
    public static RestaurantInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first absent id. For example, if both
            // border_tags and tv_distance are missing, the message names only border_tags.
            id = R.id.border_address;
            View borderAddress = ViewBindings.findChildViewById(rootView, id);
            if (borderAddress == null) {
                break missingId;
            }

            id = R.id.border_areas;
            View borderAreas = ViewBindings.findChildViewById(rootView, id);
            if (borderAreas == null) {
                break missingId;
            }

            id = R.id.border_delivery_hours;
            View borderDeliveryHours = ViewBindings.findChildViewById(rootView, id);
            if (borderDeliveryHours == null) {
                break missingId;
            }

            id = R.id.border_features;
            View borderFeatures = ViewBindings.findChildViewById(rootView, id);
            if (borderFeatures == null) {
                break missingId;
            }

            id = R.id.border_tags;
            View borderTags = ViewBindings.findChildViewById(rootView, id);
            if (borderTags == null) {
                break missingId;
            }

            id = R.id.border_working_hours;
            View borderWorkingHours = ViewBindings.findChildViewById(rootView, id);
            if (borderWorkingHours == null) {
                break missingId;
            }

            // Most ids use underscores, while the fields use camel case. A few ids, such as
            // toggleDelivery, tvAddress and tvDeliveryLabel, are camel case themselves. The layout
            // id must therefore be copied exactly, not derived from the field name.
            id = R.id.btn_see_branches;
            MaterialButton btnSeeBranches = ViewBindings.findChildViewById(rootView, id);
            if (btnSeeBranches == null) {
                break missingId;
            }

            id = R.id.fab_directions;
            FloatingActionButton fabDirections = ViewBindings.findChildViewById(rootView, id);
            if (fabDirections == null) {
                break missingId;
            }

            id = R.id.group_delivery_hours;
            Group groupDeliveryHours = ViewBindings.findChildViewById(rootView, id);
            if (groupDeliveryHours == null) {
                break missingId;
            }

            id = R.id.group_features;
            Group groupFeatures = ViewBindings.findChildViewById(rootView, id);
            if (groupFeatures == null) {
                break missingId;
            }

            id = R.id.group_more_branches;
            Group groupMoreBranches = ViewBindings.findChildViewById(rootView, id);
            if (groupMoreBranches == null) {
                break missingId;
            }

            id = R.id.group_tags;
            Group groupTags = ViewBindings.findChildViewById(rootView, id);
            if (groupTags == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.layout_delivery_areas;
            FlexboxLayout layoutDeliveryAreas = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeliveryAreas == null) {
                break missingId;
            }

            id = R.id.layout_tags;
            FlexboxLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
            if (layoutTags == null) {
                break missingId;
            }

            // Looked up as plain View because only the root of the map_view subtree is needed
            // here. Its typed children come from the nested binding built next.
            id = R.id.map_view;
            View mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            // The nested binding is built before rv_features and the later ids are checked. Its
            // bind receives only the map_view subtree, so ids inside that subtree are resolved
            // there, not in this method.
            PartialMyMapViewBinding binding_mapView = PartialMyMapViewBinding.bind(mapView);

            id = R.id.rv_features;
            RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
            if (rvFeatures == null) {
                break missingId;
            }

            // The cast comes after the seventeen lookups above, so a root that is not a
            // NestedScrollView fails with ClassCastException only once those have all succeeded.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.toggleDelivery;
            ToggleButton toggleDelivery = ViewBindings.findChildViewById(rootView, id);
            if (toggleDelivery == null) {
                break missingId;
            }

            // This id is toggle_open, while the other toggle uses toggleDelivery. Each lookup must
            // match its own layout id.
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

            id = R.id.tv_address_label;
            TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressLabel == null) {
                break missingId;
            }

            id = R.id.tv_branches;
            TextView tvBranches = ViewBindings.findChildViewById(rootView, id);
            if (tvBranches == null) {
                break missingId;
            }

            id = R.id.tv_delivery_days;
            TextView tvDeliveryDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryDays == null) {
                break missingId;
            }

            id = R.id.tv_delivery_hours;
            TextView tvDeliveryHours = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryHours == null) {
                break missingId;
            }

            id = R.id.tv_delivery_hours_label;
            TextView tvDeliveryHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryHoursLabel == null) {
                break missingId;
            }

            id = R.id.tvDeliveryLabel;
            TextView tvDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryLabel == null) {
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

            id = R.id.tv_tags_label;
            TextView tvTagsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTagsLabel == null) {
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

            // binding_mapView, not the raw view found under map_view, fills the mapView field.
            // Reaching this line means every lookup returned a view.
            return new RestaurantInfoBinding((NestedScrollView) rootView, borderAddress, borderAreas,
                    borderDeliveryHours, borderFeatures, borderTags, borderWorkingHours,
                    btnSeeBranches, fabDirections, groupDeliveryHours, groupFeatures,
                    groupMoreBranches, groupTags, guideline, layoutDeliveryAreas, layoutTags,
                    binding_mapView, rvFeatures, scrollView, toggleDelivery, toggleOpen, tvAddress,
                    tvAddressLabel, tvBranches, tvDeliveryDays, tvDeliveryHours, tvDeliveryHoursLabel,
                    tvDeliveryLabel, tvDistance, tvFeaturesLabel, tvHoursLabel, tvTagsLabel,
                    tvWorkingDays, tvWorkingHours);
        }
        // Reached only through a break, when id holds the lookup that returned null.
        // getResourceName expands it to package:id/entry so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
