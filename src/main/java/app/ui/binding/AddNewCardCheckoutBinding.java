/*
 * Binds the model_add_new_card_checkout layout to typed view references. inflate builds the view
 * tree and passes its root to bind, which looks up the add-card button, the progress bar and the
 * info text by id, in that order. The object is built only when all three are found, so a returned
 * binding never holds a null field, and nothing in it changes afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddNewCardCheckoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnAddCreditCard;
    public final ProgressBar progressbar;
    public final TextView tvInfo;

    private AddNewCardCheckoutBinding(ConstraintLayout rootView, MaterialButton addCardButton, ProgressBar progressBar,
            TextView infoText) {
        this.rootView = rootView;
        this.btnAddCreditCard = addCardButton;
        this.progressbar = progressBar;
        this.tvInfo = infoText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container, and nothing is
     * attached.
     */
    public static AddNewCardCheckoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddNewCardCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflate with true returns the
        // parent instead of the new view, and bind needs the new view; the parent still supplies
        // layout params.
        View view = inflater.inflate(R.layout.model_add_new_card_checkout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    public static AddNewCardCheckoutBinding bind(View rootView) {
        int id = R.id.btnAddCreditCard;
        MaterialButton addCardButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (addCardButton != null) {
            id = R.id.progressbar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.tvInfo;
                TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (infoText != null) {
                    return new AddNewCardCheckoutBinding((ConstraintLayout) rootView, addCardButton,
                            progressBar, infoText);
                }
            }
        }

        // Reached only after a lookup returned null; id still holds that view's id, because it is
        // reassigned only before each attempt.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
