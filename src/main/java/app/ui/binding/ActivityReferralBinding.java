/*
 * Wraps the activity_referral layout, whose top-level view is itself a ConstraintLayout and is
 * exposed both as the binding root and as the public container field. Both inflate overloads end
 * in bind, which checks the view for null, casts it and builds the instance, so bind is the single
 * place where a binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

/** The view binding for a activity_referral.xml layout XML file. */
public final class ActivityReferralBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    private ActivityReferralBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container
    ) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so the inflater has no parent to build layout params from and the
     * root's layout_ attributes are not applied.
     */
    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferralBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflates detached but still passes parent so the root gets layout params from it;
        // attaching is left to attachToParent, and parent must be non-null when that flag is true.
        View root = inflater.inflate(R.layout.activity_referral, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityReferralBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null view would yield a binding
        // holding null instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Root and container are the same object; a root of another type throws
        // ClassCastException.
        ConstraintLayout container = (ConstraintLayout) rootView;

        return new ActivityReferralBinding((ConstraintLayout) rootView, container);
    }
}
