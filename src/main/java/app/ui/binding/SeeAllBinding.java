/*
 * Binds the row_see_all layout: an ImageView and a TextView under a ConstraintLayout root. inflate
 * inflates the row and calls bind. bind finds the image and then the text by id and returns a
 * binding holding both, or throws an exception naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeeAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgItemTag;

    @NonNull
    public final TextView tvTagName;

    private SeeAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgItemTag,
            @NonNull TextView tvTagName) {
        this.rootView = rootView;
        this.imgItemTag = imgItemTag;
        this.tvTagName = tvTagName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeeAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params for the root. addView below attaches the row, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.row_see_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeeAllBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The image is looked up before the text. If both img_item_tag and tv_tag_name are
            // missing, the message names only img_item_tag.
            id = R.id.img_item_tag;
            ImageView imgItemTag = ViewBindings.findChildViewById(rootView, id);
            if (imgItemTag == null) {
                break missingId;
            }

            id = R.id.tv_tag_name;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of another type fails
            // with ClassCastException here.
            return new SeeAllBinding((ConstraintLayout) rootView, imgItemTag, tvTagName);
        }
        // Reached only through a break. id still holds the failed lookup, and getResourceName
        // gives its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
