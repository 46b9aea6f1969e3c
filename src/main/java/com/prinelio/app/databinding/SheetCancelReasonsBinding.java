/*
 * Binds the cancel-reasons sheet: sheet_cancel_reasons is inflated, bind finds its cancel button,
 * progress bar and reasons recycler view by id, and the private constructor keeps them with the
 * LinearLayout root as final fields. bind checks all three before building, so no instance exists
 * with a missing view; a missing one throws instead, naming its resource.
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

/** The view binding for a sheet_cancel_reasons.xml layout XML file. */
public final class SheetCancelReasonsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EpoxyRecyclerView reasonsRecyclerView;

    private SheetCancelReasonsBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialButton cancelButton,
            @NonNull ProgressBar progressBar,
            @NonNull EpoxyRecyclerView reasonsRecyclerView
    ) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.reasonsRecyclerView = reasonsRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SheetCancelReasonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the caller adds getRoot() wherever
        // it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCancelReasonsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach false lets the parent's type shape the root's layout params
        // without adding it yet; addView below does the attaching when asked, and needs a non-null
        // parent then.
        View root = inflater.inflate(R.layout.sheet_cancel_reasons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCancelReasonsBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: any failed lookup breaks out to the throw below with id still holding
        // that view's id, e.g. a missing progress bar skips the reasons lookup entirely.
        missingId:
        {
            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.reasonsRecyclerView;
            EpoxyRecyclerView reasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (reasonsRecyclerView == null) {
                break missingId;
            }

            return new SheetCancelReasonsBinding((LinearLayout) rootView, cancelButton, progressBar,
                    reasonsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
