/*
 * Binds the layout_photo_delete layout: an ImageView and a MaterialButton under a ConstraintLayout
 * root. inflate inflates the layout and calls bind. bind finds the button and then the image by
 * id, and throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoDeleteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDeletePhoto;

    @NonNull
    public final ImageView imgView;

    private PhotoDeleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDeletePhoto, @NonNull ImageView imgView) {
        this.rootView = rootView;
        this.btnDeletePhoto = btnDeletePhoto;
        this.imgView = imgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root. The view is attached by addView below,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_photo_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoDeleteBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The field btnDeletePhoto is bound from the underscored id btn_delete_photo, and
            // imgView from the id imgView. A missing button is reported before the image is
            // checked.
            id = R.id.btn_delete_photo;
            MaterialButton btnDeletePhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnDeletePhoto == null) {
                break missingId;
            }

            id = R.id.imgView;
            ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of another type fails
            // with ClassCastException here, not with the missing-view message.
            return new PhotoDeleteBinding((ConstraintLayout) rootView, btnDeletePhoto, imgView);
        }
        // Reached only through a break. id still holds the lookup that returned null, and
        // getResourceName gives its full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
