/*
 * Holds typed references into the deep-links screen layout: a loader included with its own
 * binding, two ImageViews, and the ConstraintLayout root. inflate loads the layout detached and
 * passes its root to bind, which resolves the three children in order and throws a
 * NullPointerException naming the first id that returns null. The root is stored both as rootView
 * and as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class DeepLinksBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a view but the binding of the included loader layout, built in bind from the view with
     * id horizontalLoader.
     */
    @NonNull
    public final HorizontalLoaderBinding horizontalLoader;

    @NonNull
    public final ImageView imgBrand;

    @NonNull
    public final ImageView imgLogo;

    /**
     * Same object as getRoot(): bind passes the root view for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    private DeepLinksBinding(@NonNull ConstraintLayout constraintLayout,
                             @NonNull HorizontalLoaderBinding horizontalLoaderBinding,
                             @NonNull ImageView imageView, @NonNull ImageView imageView2,
                             @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.horizontalLoader = horizontalLoaderBinding;
        this.imgBrand = imageView;
        this.imgLogo = imageView2;
        this.container = constraintLayout2;
    }

    @NonNull
    public static DeepLinksBinding bind(@NonNull View view) {
        String missingId;
        int id = R.id.horizontalLoader;
        // Looked up first; if it is missing, the loader's own bind is never run and the message
        // names horizontalLoader.
        View loaderView = ViewBindings.findChildViewById(view, id);
        if (loaderView != null) {
            // The loader is an included layout with its own binding
            HorizontalLoaderBinding bind = HorizontalLoaderBinding.bind(loaderView);
            // imgBrand is filled from the img_prinelio id, not from an id named after the field.
            id = R.id.img_prinelio;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.imgLogo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    // view is cast to ConstraintLayout twice, once for rootView and once for
                    // container; a root of another type throws ClassCastException here.
                    return new DeepLinksBinding((ConstraintLayout) view, bind, imageView, imageView2, (ConstraintLayout) view);
                }
            }
        }
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DeepLinksBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root is inflated standalone with no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DeepLinksBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root. Attaching to viewGroup happens
        // separately when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_deep_links, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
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
