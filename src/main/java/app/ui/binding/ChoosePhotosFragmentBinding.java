/*
 * Gives typed access to the choose-photos fragment layout: an add-photo button and two
 * RecyclerViews under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * each child by id under the root and throws a NullPointerException naming the first id it cannot
 * find. All fields are final and set once in the private constructor, so a binding only exists
 * when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ChoosePhotosFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAddPhoto;

    @NonNull
    public final RecyclerView rvPhotos;

    /**
     * Filled from rv_photos_large, the last lookup in bind, and kept as a separate field from
     * rvPhotos even though both are RecyclerViews.
     */
    @NonNull
    public final RecyclerView rvPhotosLarge;

    private ChoosePhotosFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = constraintLayout;
        this.btnAddPhoto = materialButton;
        this.rvPhotos = recyclerView;
        this.rvPhotosLarge = recyclerView2;
    }

    @NonNull
    public static ChoosePhotosFragmentBinding bind(@NonNull View view) {
        String missingId;
        // id is set before each lookup, so a null result reports that id by name. The lookups stop
        // at the first missing view.
        int id = R.id.btn_add_photo;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = R.id.rv_photos;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.rv_photos_large;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView2 != null) {
                    // The root is cast to ConstraintLayout only here, after all three lookups
                    // succeed, so a layout with a different root type fails with
                    // ClassCastException rather than the missing-view message.
                    return new ChoosePhotosFragmentBinding((ConstraintLayout) view, materialButton, recyclerView, recyclerView2);
                }
            }
        }
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChoosePhotosFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from any
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ChoosePhotosFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind gets the fragment root. Adding to viewGroup is done by
        // hand when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.fragment_choose_photos, viewGroup, false);
        if (attachToParent) {
            // viewGroup may be null only when attachToParent is false; with true and a null parent
            // this call throws.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
