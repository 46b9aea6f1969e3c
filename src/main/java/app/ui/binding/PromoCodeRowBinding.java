/*
 * Provides typed access to the promo-code row layout: a delete button, an arrow image, a container
 * layout and two texts under a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves the five children in field order and throws a NullPointerException naming the first id
 * that returns null. Every field is final and set once, so a row binding always refers to the
 * views of one inflated row.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class PromoCodeRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDeletePromo;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final LinearLayout layoutPromoContainer;

    /**
     * tvError and tvPromo are both TextViews; bind fills them from tvError then tvPromo, and the
     * constructor takes them in that same order, so swapping arguments would compile but cross the
     * two.
     */
    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPromo;

    private PromoCodeRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton,
                                @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
                                @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnDeletePromo = materialButton;
        this.ivArrow = imageView;
        this.layoutPromoContainer = linearLayout;
        this.tvError = textView;
        this.tvPromo = textView2;
    }

    @NonNull
    public static PromoCodeRowBinding bind(@NonNull View view) {
        String missingId;
        // id is updated before every lookup, so when one returns null the exception below names
        // exactly that view. The lookups stop at the first miss.
        int id = R.id.btnDeletePromo;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = R.id.ivArrow;
            // Each result is cast to its field type, so a view with the right id but the wrong
            // class fails with ClassCastException.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.layoutPromoContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.tvError;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvPromo;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout only after all five lookups
                            // succeed; a root of another type throws ClassCastException instead of
                            // the missing-view message.
                            return new PromoCodeRowBinding((ConstraintLayout) view, materialButton, imageView, linearLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        missingId = view.getResources().getResourceName(id);
        // getResourceName resolves the last id tried; the message is the fixed prefix followed by
        // that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PromoCodeRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PromoCodeRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the row root, which is what bind needs.
        // viewGroup still supplies layout params, and attaching happens by hand when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.row_promo_code_basket, viewGroup, false);
        // Taking this branch needs a non-null viewGroup, since addView is called on it.
        if (attachToParent) {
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
