/*
 * Binds the layout_corporate_onboarding_screen layout, rooted in a ScrollView, to a skip button,
 * two image views and two text views. inflate builds the tree and passes it to bind. bind checks
 * the five children in field order and throws NullPointerException naming the first absent one;
 * otherwise it returns an instance whose fields all point into that tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class OnboardingScreenBinding implements ViewBinding {
    /**
     * The scroll view at the root; getRoot returns it with its concrete type, so callers need no
     * cast.
     */
    private final ScrollView rootView;

    public final MaterialButton btnSkip;

    public final ImageView ivPrineLioLogo;

    public final ImageView ivOnBoarding;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    private OnboardingScreenBinding(ScrollView rootView, MaterialButton btnSkip,
            ImageView ivPrineLioLogo, ImageView ivOnBoarding, TextView tvSubTitle,
            TextView tvTitle) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.ivPrineLioLogo = ivPrineLioLogo;
        this.ivOnBoarding = ivOnBoarding;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout attributes are not turned into layout parameters. The
     * caller must supply them, or rely on the container it later adds the view to.
     */
    public static OnboardingScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred so that parent only shapes the layout parameters. addView runs
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_corporate_onboarding_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters for the error. For example, if both tvSubTitle and tvTitle are missing,
     * tvSubTitle is checked first, so the message names it and tvTitle is never looked up.
     */
    public static OnboardingScreenBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btnSkip;
            MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.ivPrineLioLogo;
            ImageView ivPrineLioLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivPrineLioLogo == null) {
                break missingId;
            }

            id = R.id.ivOnBoarding;
            ImageView ivOnBoarding = ViewBindings.findChildViewById(rootView, id);
            if (ivOnBoarding == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            return new OnboardingScreenBinding((ScrollView) rootView, btnSkip, ivPrineLioLogo,
                    ivOnBoarding, tvSubTitle, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
