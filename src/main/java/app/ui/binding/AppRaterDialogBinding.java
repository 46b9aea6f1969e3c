/*
 * Turns the dialog_app_rater layout into one object holding typed references to its views, for a
 * rating dialog. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by id and throws as soon as one is absent. The root ConstraintLayout is exposed twice,
 * through getRoot and as contentLayout, and both hold the same object. Every field is final and
 * set once by the private constructor, so an instance can only come from bind after all eleven
 * lookups have succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class AppRaterDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same instance stored in contentLayout, so a change made
     * through either reference is a change to the other.
     */
    private final ConstraintLayout root;

    @NonNull

    public final EditText feedbackInput;

    @NonNull

    public final MaterialButton rateButton;

    /**
     * This is not a separate child view. bind casts the root view itself and stores it here, so it
     * always equals getRoot().
     */
    @NonNull

    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group controls the visibility of the views it references. bind only
     * requires it to exist; deciding which group is shown is left to the code that uses this
     * binding.
     */
    @NonNull

    public final Group negativeRatingGroup;

    @NonNull

    public final Group positiveRatingGroup;

    @NonNull

    public final RatingBar ratingBar;

    @NonNull

    public final TextView reasonText;

    @NonNull

    public final TextView subtitleText;

    @NonNull

    public final TextView titleText;

    @NonNull

    public final ImageView closeButton;

    @NonNull

    public final MaterialButton doneButton;

    @NonNull

    public final MaterialButton submitButton;

    /**
     * Private, so each instance is built by bind after its checks. The constructor stores the
     * references as given and validates nothing.
     */
    private AppRaterDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull EditText feedbackInput,
            @NonNull MaterialButton rateButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Group negativeRatingGroup,
            @NonNull Group positiveRatingGroup,
            @NonNull RatingBar ratingBar,
            @NonNull TextView reasonText,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull ImageView closeButton,
            @NonNull MaterialButton doneButton,
            @NonNull MaterialButton submitButton
    ) {
        this.root = root;
        this.feedbackInput = feedbackInput;
        this.rateButton = rateButton;
        this.contentLayout = contentLayout;
        this.negativeRatingGroup = negativeRatingGroup;
        this.positiveRatingGroup = positiveRatingGroup;
        this.ratingBar = ratingBar;
        this.reasonText = reasonText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Calls the three-argument overload with no parent and no attaching. The root therefore gets
     * no layout params from a container.
     */
    @NonNull
    public static AppRaterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppRaterDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false even when attachToParent is true. The parent, if given, is still
        // used to build layout params, and the manual addView below does the attaching. Either
        // way, bind runs on the same freshly inflated tree.
        View root = inflater.inflate(R.layout.dialog_app_rater, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks that the inflated tree has every view the fields need. It either returns a fully
     * populated binding or throws.
     */
    @NonNull
    public static AppRaterDialogBinding bind(@NonNull View root) {
        int id;
        // Each failed lookup falls out of the nested ifs to break missingId, with id still holding
        // the last id tried. The code after the block turns that id into a name. The label and the
        // later String share a name, which Java allows because labels have their own namespace.
        missingId:
        {
            id = R.id.btnClose;
            // findChildViewById searches the children of root and returns null when nothing has
            // the id. That null result is what drives the nesting below.
            ImageView closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton != null) {
                id = R.id.btnDone;
                MaterialButton doneButton = ViewBindings.findChildViewById(root, id);
                if (doneButton != null) {
                    id = R.id.btn_rate;
                    MaterialButton rateButton = ViewBindings.findChildViewById(root, id);
                    if (rateButton != null) {
                        id = R.id.btnSubmit;
                        MaterialButton submitButton = ViewBindings.findChildViewById(root, id);
                        if (submitButton != null) {
                            id = R.id.et_feedback;
                            EditText feedbackInput = ViewBindings.findChildViewById(root, id);
                            if (feedbackInput != null) {
                                // The cast happens only after the first five lookups succeed. A
                                // root that is not a ConstraintLayout throws ClassCastException
                                // here instead of the missing-view error.
                                ConstraintLayout contentLayout = (ConstraintLayout) root;
                                id = R.id.negative_rating_group;
                                Group negativeRatingGroup = ViewBindings.findChildViewById(root, id);
                                if (negativeRatingGroup != null) {
                                    id = R.id.positive_rating_group;
                                    Group positiveRatingGroup = ViewBindings.findChildViewById(root, id);
                                    if (positiveRatingGroup != null) {
                                        id = R.id.ratingBar;
                                        RatingBar ratingBar = ViewBindings.findChildViewById(root, id);
                                        if (ratingBar != null) {
                                            id = R.id.tv_reason;
                                            TextView reasonText = ViewBindings.findChildViewById(root, id);
                                            if (reasonText != null) {
                                                id = R.id.tv_subtitle;
                                                TextView subtitleText = ViewBindings.findChildViewById(root, id);
                                                if (subtitleText != null) {
                                                    id = R.id.tvTitle;
                                                    TextView titleText = ViewBindings.findChildViewById(root, id);
                                                    if (titleText != null) {
                                                        // contentLayout is passed twice, filling both the
                                                        // root slot and the contentLayout slot. The
                                                        // arguments follow the constructor's order, not the
                                                        // order of the lookups.
                                                        return new AppRaterDialogBinding(
                                                                contentLayout,
                                                                feedbackInput,
                                                                rateButton,
                                                                contentLayout,
                                                                negativeRatingGroup,
                                                                positiveRatingGroup,
                                                                ratingBar,
                                                                reasonText,
                                                                subtitleText,
                                                                titleText,
                                                                closeButton,
                                                                doneButton,
                                                                submitButton
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Example: if tv_reason is absent, the chain stops at the ninth lookup with id equal to
        // R.id.tv_reason. getResourceName then yields that entry in package:type/entry form for
        // the message.
        String missingId = root.getResources().getResourceName(id);
        // The exception also propagates through both inflate overloads. Dropping or renaming any
        // of the eleven looked-up ids in the layout therefore fails the first time this dialog is
        // built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
