/*
 * Binds fragment_used_campaign_link to typed references for its button, logo, toolbar and three
 * text views. inflate builds the tree and passes the root to bind, which finds the six children by
 * id in a nested chain. The object is built only when all six are found; otherwise bind throws
 * naming the first missing id. The fields are set once and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UsedCampaignLinkBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton button;
    public final ImageView logoImage;
    public final ConstraintLayout toolbar;
    public final TextView description;
    public final TextView screenHeader;
    public final TextView title;

    private UsedCampaignLinkBinding(ConstraintLayout rootView, MaterialButton button, ImageView logoImage,
            ConstraintLayout toolbar, TextView description, TextView screenHeader, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.description = description;
        this.screenHeader = screenHeader;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root receives no container layout params and stays detached.
     */
    public static UsedCampaignLinkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UsedCampaignLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root, not the parent, which bind
        // needs; a true attachToParent requires a non-null parent for addView.
        View view = inflater.inflate(R.layout.fragment_used_campaign_link, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static UsedCampaignLinkBinding bind(View rootView) {
        // id is reassigned only before each lookup, so if tvScreenHeader is missing, id still
        // holds it when the chain unwinds and the message ends with id/tvScreenHeader.
        int id = R.id.btn;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.ivLogo;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage != null) {
                // The toolbar field is a ConstraintLayout found by id, so the layout must use a
                // ConstraintLayout, or a subclass, under that id, or the cast throws.
                id = R.id.toolbar;
                ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.tvDescription;
                    TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (description != null) {
                        id = R.id.tvScreenHeader;
                        TextView screenHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (screenHeader != null) {
                            id = R.id.tvTitle;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The root is cast to ConstraintLayout only after all six lookups,
                                // so a root of another class surfaces as ClassCastException here
                                // rather than as the missing-view error.
                                return new UsedCampaignLinkBinding((ConstraintLayout) rootView, button, logoImage, toolbar, description, screenHeader, title);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; a root that is not a ViewGroup makes the first
        // lookup fail, so the message then names btn.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
