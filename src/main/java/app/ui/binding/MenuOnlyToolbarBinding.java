/*
 * Turns the view_menu_only_toolbar layout, a ConstraintLayout holding a help button and a toolbar,
 * into typed fields. inflate builds the tree and passes it to bind. bind requires both ids and
 * names the first one missing in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class MenuOnlyToolbarBinding implements ViewBinding {
    private final ConstraintLayout root;

    @NonNull

    public final MaterialButton helpButton;

    @NonNull

    public final MaterialToolbar toolbar;

    /**
     * Private, so instances are only created by bind after both lookups succeed.
     */
    private MenuOnlyToolbarBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton helpButton,
            @NonNull MaterialToolbar toolbar
    ) {
        this.root = root;
        this.helpButton = helpButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuOnlyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuOnlyToolbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; the parent only provides layout params, and the addView below
        // attaches when requested. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.view_menu_only_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuOnlyToolbarBinding bind(@NonNull View root) {
        int id;
        // A failed lookup falls out to break missingId with id set to the id just tried. The throw
        // after the block uses it.
        missingId:
        {
            id = R.id.btnHelp;
            MaterialButton helpButton = ViewBindings.findChildViewById(root, id);
            if (helpButton != null) {
                id = com.prinelio.app.R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    // The root cast runs only after both views are found. A root of another type
                    // throws ClassCastException here.
                    return new MenuOnlyToolbarBinding((ConstraintLayout) root, helpButton, toolbar);
                }
            }
            break missingId;
        }
        // Example: if btnHelp is absent, the first lookup fails with id equal to R.id.btnHelp, and
        // that entry's name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
