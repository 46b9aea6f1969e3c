/*
 * Turns the fragment_create_account layout into one object holding typed references to its fields,
 * plus a nested binding for an included password-validation layout. inflate builds the tree and
 * passes it to bind. bind runs eleven id lookups in a fixed order, and one of them is turned into
 * a child binding before the rest continue. The first missing id becomes the message of a
 * NullPointerException. The root is cast to ConstraintLayout only when the instance is
 * constructed, after every lookup has passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CreateAccountBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is cast from the inflated view inside bind.
     */
    private final ConstraintLayout root;

    @NonNull

    public final MaterialButton createAccountButton;

    @NonNull

    public final MaterialButton skipLoginButton;

    @NonNull

    public final TextInputEditText emailInput;

    @NonNull

    public final TextInputEditText nameInput;

    @NonNull

    public final TextInputEditText passwordInput;

    /**
     * A nested binding rather than a plain view. It is built from the root of the included layout,
     * and PasswordValidationBinding.bind resolves that layout's own children.
     */
    @NonNull

    public final PasswordValidationBinding passwordValidation;

    @NonNull

    public final TextInputLayout emailLayout;

    @NonNull

    public final TextInputLayout nameLayout;

    @NonNull

    public final ProgressBar progressBar;

    @NonNull

    public final TextView termsText;

    @NonNull

    public final TextInputLayout passwordLayout;

    /**
     * Private, so instances only come out of bind. The parameter order differs from bind's lookup
     * order, so keep the two in step when adding a field.
     */
    private CreateAccountBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton createAccountButton,
            @NonNull MaterialButton skipLoginButton,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputEditText passwordInput,
            @NonNull PasswordValidationBinding passwordValidation,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputLayout nameLayout,
            @NonNull ProgressBar progressBar,
            @NonNull TextView termsText,
            @NonNull TextInputLayout passwordLayout
    ) {
        this.root = root;
        this.createAccountButton = createAccountButton;
        this.skipLoginButton = skipLoginButton;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.passwordValidation = passwordValidation;
        this.emailLayout = emailLayout;
        this.nameLayout = nameLayout;
        this.progressBar = progressBar;
        this.termsText = termsText;
        this.passwordLayout = passwordLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent, leaving the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreateAccountBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false here, so the view is never attached during inflation. The parent
        // only supplies layout params; the addView below performs the attach when it is asked for.
        View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required view or throws. A partially filled binding is never returned.
     */
    @NonNull
    public static CreateAccountBinding bind(@NonNull View root) {
        int id;
        // Each unmatched if falls through to break missingId, leaving id at the lookup that
        // failed. The statements after the block read that value.
        missingId:
        {
            id = R.id.btn_create_account;
            MaterialButton createAccountButton = ViewBindings.findChildViewById(root, id);
            if (createAccountButton != null) {
                // The fully qualified R used from here on is the same class as the imported R, so
                // these ids resolve exactly like the short form above.
                id = com.prinelio.app.R.id.btn_skip_login;
                MaterialButton skipLoginButton = ViewBindings.findChildViewById(root, id);
                if (skipLoginButton != null) {
                    id = com.prinelio.app.R.id.et_email;
                    TextInputEditText emailInput = ViewBindings.findChildViewById(root, id);
                    if (emailInput != null) {
                        id = com.prinelio.app.R.id.et_name;
                        TextInputEditText nameInput = ViewBindings.findChildViewById(root, id);
                        if (nameInput != null) {
                            id = com.prinelio.app.R.id.et_password;
                            TextInputEditText passwordInput = ViewBindings.findChildViewById(root, id);
                            if (passwordInput != null) {
                                id = com.prinelio.app.R.id.includePasswordValidationBinder;
                                // Fetched as a plain View, because the concrete type of the
                                // included layout's root is handled by its own binding.
                                View passwordValidationRoot = ViewBindings.findChildViewById(root, id);
                                // This lookup exits with an explicit break instead of another
                                // level of nesting. It reaches the same throw, with id set to the
                                // include's id.
                                if (passwordValidationRoot == null) {
                                    break missingId;
                                }
                                // The nested bind runs before the remaining six lookups. Anything
                                // it throws propagates first, ahead of a missing view later in
                                // this list.
                                PasswordValidationBinding passwordValidation = PasswordValidationBinding.bind(passwordValidationRoot);
                                id = com.prinelio.app.R.id.input_layout_email;
                                TextInputLayout emailLayout = ViewBindings.findChildViewById(root, id);
                                if (emailLayout != null) {
                                    id = com.prinelio.app.R.id.inputLayoutName;
                                    TextInputLayout nameLayout = ViewBindings.findChildViewById(root, id);
                                    if (nameLayout != null) {
                                        id = com.prinelio.app.R.id.input_layout_password;
                                        TextInputLayout passwordLayout = ViewBindings.findChildViewById(root, id);
                                        if (passwordLayout != null) {
                                            id = com.prinelio.app.R.id.progressBar;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                                            if (progressBar != null) {
                                                id = com.prinelio.app.R.id.tv_terms;
                                                TextView termsText = ViewBindings.findChildViewById(root, id);
                                                if (termsText != null) {
                                                    // passwordLayout is the last constructor argument,
                                                    // although it is looked up before progressBar and
                                                    // termsText. The cast of root is checked only at
                                                    // this point.
                                                    return new CreateAccountBinding(
                                                            (ConstraintLayout) root,
                                                            createAccountButton,
                                                            skipLoginButton,
                                                            emailInput,
                                                            nameInput,
                                                            passwordInput,
                                                            passwordValidation,
                                                            emailLayout,
                                                            nameLayout,
                                                            progressBar,
                                                            termsText,
                                                            passwordLayout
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
            break missingId;
        }
        // Example: if et_name is missing, the chain stops at the fourth lookup with id equal to
        // R.id.et_name, and the message names that entry.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
