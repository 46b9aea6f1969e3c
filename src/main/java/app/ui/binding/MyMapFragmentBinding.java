/*
 * Wraps the partial_my_map_fragment layout without exposing any child views. bind only checks the
 * root for null and keeps it, and getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

public final class MyMapFragmentBinding implements ViewBinding {
    /**
     * Kept as a plain View because no cast is made, so any root type is accepted.
     */
    private final View root;

    private MyMapFragmentBinding(
            @NonNull View root
    ) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MyMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyMapFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; the parent only supplies layout params. attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.partial_my_map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyMapFragmentBinding bind(@NonNull View root) {
        // A runtime check, since the @NonNull annotation does not reject null by itself.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new MyMapFragmentBinding(root);
    }
}
