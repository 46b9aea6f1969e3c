/*
 * Wraps the horizontal_progress_bar layout, whose root view is itself the progress bar. bind
 * therefore performs no child lookups; it casts the root and stores it as both root and
 * progressBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;

public final class HorizontalProgressBarBinding implements ViewBinding {
    private final ProgressBar root;

    @NonNull

    public final ProgressBar progressBar;

    private HorizontalProgressBarBinding(
            @NonNull ProgressBar root,
            @NonNull ProgressBar progressBar
    ) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return root;
    }

    @NonNull
    public static HorizontalProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalProgressBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; the parent only supplies layout params. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.horizontal_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalProgressBarBinding bind(@NonNull View root) {
        // An explicit runtime check, because @NonNull is only an annotation and does not stop a
        // null argument at runtime.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ProgressBar throws ClassCastException. The same instance then fills
        // both constructor slots.
        ProgressBar progressBar = (ProgressBar) root;
        return new HorizontalProgressBarBinding(progressBar, progressBar);
    }
}
