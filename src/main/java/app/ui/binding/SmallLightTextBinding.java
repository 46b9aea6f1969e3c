/*
 * Wraps the view_text_small_light layout, whose root is a single TextView. bind performs no child
 * lookups; it casts the root and stores it as both root and text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

public final class SmallLightTextBinding implements ViewBinding {
    private final TextView root;

    @NonNull

    public final TextView text;

    private SmallLightTextBinding(
            @NonNull TextView root,
            @NonNull TextView text
    ) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static SmallLightTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallLightTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; the parent only supplies layout params. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_text_small_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallLightTextBinding bind(@NonNull View root) {
        // An explicit check, because @NonNull does not reject null at runtime.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException. The same instance then fills
        // both constructor slots, so text and getRoot() refer to one view.
        TextView text = (TextView) root;
        return new SmallLightTextBinding(text, text);
    }
}
