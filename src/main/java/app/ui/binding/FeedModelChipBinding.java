/*
 * Wraps a layout whose root is itself a Chip, so bind has no children to look up and only casts
 * the root. The chip field and getRoot() both return that same Chip.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinelio.app.R;
import com.google.android.material.chip.Chip;

public final class FeedModelChipBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    @NonNull
    public final Chip chip;

    private FeedModelChipBinding(@NonNull Chip chip, @NonNull Chip chip2) {
        this.rootView = chip;
        this.chip = chip2;
    }

    @NonNull
    public static FeedModelChipBinding bind(@NonNull View view) {
        // Replaces the id lookups other bindings do; a non-null view that is not a Chip fails the
        // cast with ClassCastException instead of this NullPointerException.
        if (view != null) {
            Chip chip = (Chip) view;
            return new FeedModelChipBinding(chip, chip);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FeedModelChipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FeedModelChipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.chip_feed_model_layout, viewGroup, false);
        // viewGroup must be non-null when this is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return this.rootView;
    }
}
