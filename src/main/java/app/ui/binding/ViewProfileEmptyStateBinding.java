/*
 * Binds the view_profile_empty_state layout: a LinearLayout root holding an ImageView and a
 * TextView. Both inflate overloads end in bind, which finds img_empty and then tv_empty_text and
 * throws a NullPointerException naming the first id that is missing. Only when both are present is
 * the root cast and the binding built, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/** The view binding for a view_profile_empty_state.xml layout XML file. */
public final class ViewProfileEmptyStateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imgEmpty;

    @NonNull
    public final TextView tvEmptyText;

    private ViewProfileEmptyStateBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView imgEmpty,
            @NonNull TextView tvEmptyText
    ) {
        this.root = root;
        this.imgEmpty = imgEmpty;
        this.tvEmptyText = tvEmptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewProfileEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied, as no parent exists
        // to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProfileEmptyStateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Inflated detached; with attachToParent true the view is added below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_profile_empty_state, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewProfileEmptyStateBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            id = R.id.img_empty;
            // The result is cast to the declared type, so a view of another type under this id
            // throws ClassCastException instead of breaking out.
            ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgEmpty == null) {
                break missingId;
            }

            // If the image is present but this text view is not, the message names tv_empty_text.
            id = R.id.tv_empty_text;
            TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyText == null) {
                break missingId;
            }

            // The root is cast only after both lookups, so a wrong root type is found last.
            return new ViewProfileEmptyStateBinding((LinearLayout) rootView, imgEmpty,
                    tvEmptyText);
        }

        // The id from the failed step is resolved to its readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
