/*
 * Collects typed references to the location bottom sheet: two border views, two buttons, a search
 * card with its text input, three ConstraintLayout Groups, a progress bar, two RecyclerViews and
 * three titles under a NestedScrollView root. Both inflate overloads end in bind, which resolves
 * fifteen children one after another and throws a NullPointerException naming the first id that
 * returns null. A binding is only constructed once all fifteen are found, so every public field is
 * non-null and stays tied to the views of one inflated sheet.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LocationBottomSheetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Typed as plain View, so bind does no cast for the two border lookups and any view type with
     * that id is accepted.
     */
    @NonNull
    public final View borderAutoDetect;

    @NonNull
    public final View borderRecents;

    @NonNull
    public final MaterialButton btnChooseLocation;

    @NonNull
    public final MaterialButton btnDetectLocation;

    @NonNull
    public final MaterialCardView cvSearchPlaces;

    /**
     * Group is a ConstraintLayout helper that applies its visibility to the views it references,
     * not a parent that contains them.
     */
    @NonNull
    public final Group groupAddresses;

    @NonNull
    public final Group groupChooseLocation;

    @NonNull
    public final Group groupRecents;

    /**
     * Looked up from places_autocomplete_search_input and cast to EditText, so the view with that
     * id must be an EditText or a subclass.
     */
    @NonNull
    public final EditText placesAutocompleteSearchInput;

    /**
     * Filled from progressBarDetectLocation, one of four camelCase ids here; the other eleven are
     * snake_case, and each constant has to match the layout spelling exactly.
     */
    @NonNull
    public final ProgressBar progressBarDetectLocation;

    @NonNull
    public final RecyclerView rvAddresses;

    @NonNull
    public final RecyclerView rvRecentLocations;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleAddresses;

    @NonNull
    public final TextView tvTitleRecent;

    /**
     * Private; bind is its caller. Arguments arrive in field order, and the two plain View
     * parameters map to borderAutoDetect then borderRecents, so swapping them at the call site
     * would compile but bind the borders the wrong way round.
     */
    private LocationBottomSheetBinding(@NonNull NestedScrollView nestedScrollView, @NonNull View view,
                                       @NonNull View view2, @NonNull MaterialButton materialButton,
                                       @NonNull MaterialButton materialButton2, @NonNull MaterialCardView materialCardView,
                                       @NonNull Group group, @NonNull Group group2,
                                       @NonNull Group group3, @NonNull EditText editText,
                                       @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
                                       @NonNull RecyclerView recyclerView2, @NonNull TextView textView,
                                       @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = nestedScrollView;
        this.borderAutoDetect = view;
        this.borderRecents = view2;
        this.btnChooseLocation = materialButton;
        this.btnDetectLocation = materialButton2;
        this.cvSearchPlaces = materialCardView;
        this.groupAddresses = group;
        this.groupChooseLocation = group2;
        this.groupRecents = group3;
        this.placesAutocompleteSearchInput = editText;
        this.progressBarDetectLocation = progressBar;
        this.rvAddresses = recyclerView;
        this.rvRecentLocations = recyclerView2;
        this.tvTitle = textView;
        this.tvTitleAddresses = textView2;
        this.tvTitleRecent = textView3;
    }

    /**
     * Each lookup searches every descendant of view, not only direct children, so nesting depth in
     * the layout does not matter. For example, if only group_recents is absent, the first seven
     * lookups succeed, the eighth returns null, and the message carries the resource name of
     * group_recents.
     */
    @NonNull
    public static LocationBottomSheetBinding bind(@NonNull View view) {
        String missingId;
        int id = R.id.border_auto_detect;
        View autoDetectBorder = ViewBindings.findChildViewById(view, id);
        if (autoDetectBorder != null) {
            id = R.id.border_recents;
            View recentsBorder = ViewBindings.findChildViewById(view, id);
            if (recentsBorder != null) {
                id = R.id.btn_choose_location;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (materialButton != null) {
                    id = R.id.btnDetectLocation;
                    MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                    if (materialButton2 != null) {
                        id = R.id.cvSearchPlaces;
                        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                        if (materialCardView != null) {
                            id = R.id.group_addresses;
                            // Each result is cast to the field's type before the null check; a
                            // view with the right id but the wrong class throws ClassCastException
                            // here instead of the missing-view message.
                            Group group = (Group) ViewBindings.findChildViewById(view, id);
                            if (group != null) {
                                id = R.id.group_choose_location;
                                Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                                if (group2 != null) {
                                    id = R.id.group_recents;
                                    Group group3 = (Group) ViewBindings.findChildViewById(view, id);
                                    if (group3 != null) {
                                        id = R.id.places_autocomplete_search_input;
                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                                        if (editText != null) {
                                            id = R.id.progressBarDetectLocation;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (progressBar != null) {
                                                id = R.id.rv_addresses;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                if (recyclerView != null) {
                                                    id = R.id.rv_recent_locations;
                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (recyclerView2 != null) {
                                                        // The three TextViews are looked up last, tvTitle
                                                        // first and then the addresses and recent titles,
                                                        // matching their order as constructor arguments.
                                                        id = R.id.tvTitle;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView != null) {
                                                            id = R.id.tv_title_addresses;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView2 != null) {
                                                                id = R.id.tv_title_recent;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView3 != null) {
                                                                    // The root is cast to NestedScrollView only at this
                                                                    // point, so a root of another type fails after all
                                                                    // fifteen lookups succeed.
                                                                    return new LocationBottomSheetBinding((NestedScrollView) view, autoDetectBorder, recentsBorder, materialButton, materialButton2, materialCardView, group, group2, group3, editText, progressBar, recyclerView, recyclerView2, textView, textView2, textView3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id left in id
        // into its resource name for the message.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LocationBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LocationBottomSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so bind receives the sheet root itself. When attachToParent is true the
        // view is added to viewGroup afterwards.
        View root = layoutInflater.inflate(R.layout.view_location_bottomsheet, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the NestedScrollView root, which is not one of the fifteen looked-up children.
        return this.rootView;
    }
}
