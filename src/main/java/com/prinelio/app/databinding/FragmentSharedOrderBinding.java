/*
 * Binds the shared-order screen's views: inflate creates the layout from
 * R.layout.fragment_shared_order and hands its root to bind, which finds the button, progress bar
 * and Epoxy recycler view by id and passes them to the private constructor. Since bind is the only
 * caller of that constructor and throws before reaching it when a view is absent, every instance
 * holds all three views and the LinearLayout root.
 */
package com.prinelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.prinelio.app.R;

/** The view binding for a fragment_shared_order.xml layout XML file. */
public final class FragmentSharedOrderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    private FragmentSharedOrderBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialButton button,
            @NonNull ProgressBar progressBar,
            @NonNull EpoxyRecyclerView recyclerView
    ) {
        this.root = root;
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSharedOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; with no parent, LayoutInflater does not
        // apply the root's XML layout params, so the caller's container decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSharedOrderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_shared_order, parent, false);
        // The view is inflated with attach false and added here instead, so the same root reaches
        // bind in both cases; parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSharedOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first view
        // that was not found.
        missingId:
        {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose root is another type fails here.
            return new FragmentSharedOrderBinding((LinearLayout) rootView, button, progressBar,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
