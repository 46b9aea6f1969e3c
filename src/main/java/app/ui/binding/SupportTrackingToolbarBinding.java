/*
 * Exposes typed references into the support tracking toolbar layout, whose root is a
 * MaterialToolbar holding three buttons. inflate loads it detached and bind looks up the help,
 * referral and share buttons in that order, throwing a NullPointerException that names the first
 * id returning null. The root is stored both as rootView and as the public toolbar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class SupportTrackingToolbarBinding implements ViewBinding {
    @NonNull
    private final MaterialToolbar rootView;

    @NonNull
    public final MaterialButton btnHelp;

    @NonNull
    public final MaterialButton btnReferral;

    @NonNull
    public final MaterialButton btnShareOrder;

    /**
     * Not looked up; bind passes the root itself, so toolbar and getRoot() are the same
     * MaterialToolbar.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * materialToolbar and materialToolbar2 both receive the root from bind; the three buttons
     * follow in lookup order: help, referral, share.
     */
    private SupportTrackingToolbarBinding(@NonNull MaterialToolbar materialToolbar, @NonNull MaterialButton materialButton,
                                          @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3,
                                          @NonNull MaterialToolbar materialToolbar2) {
        this.rootView = materialToolbar;
        this.btnHelp = materialButton;
        this.btnReferral = materialButton2;
        this.btnShareOrder = materialButton3;
        this.toolbar = materialToolbar2;
    }

    @NonNull
    public static SupportTrackingToolbarBinding bind(@NonNull View view) {
        String missingId;
        // id tracks the id being looked up, so the exception names the first button that is
        // missing. btn_referral uses snake_case while the other two ids are camelCase, and each
        // constant must match the layout exactly.
        int id = R.id.btnHelp;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = R.id.btn_referral;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (materialButton2 != null) {
                id = R.id.btnShareOrder;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (materialButton3 != null) {
                    // The root is cast to MaterialToolbar twice, only after all three buttons are
                    // found; a root of another type throws ClassCastException here.
                    return new SupportTrackingToolbarBinding((MaterialToolbar) view, materialButton, materialButton2, materialButton3, (MaterialToolbar) view);
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the resource name of the
        // id left in id.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SupportTrackingToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the toolbar gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SupportTrackingToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so bind gets the toolbar root rather than the parent. It is
        // added to viewGroup only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.view_support_tracking_toolbar, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or addView throws.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return this.rootView;
    }
}
