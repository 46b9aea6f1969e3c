/*
 * Turns the activity_guest_name layout into typed references: three buttons, a guest-name input
 * with its layout, two text views and a toolbar. inflate builds the tree and passes it to bind.
 * bind checks eight ids in a fixed order, and the first one not found becomes the message of a
 * NullPointerException. The root is cast to ConstraintLayout when the instance is built, after all
 * lookups pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class GuestNameBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is cast from the view handed to bind.
     */
    private final ConstraintLayout root;

    @NonNull

    public final MaterialButton doneButton;

    @NonNull

    public final MaterialButton loginButton;

    @NonNull

    public final MaterialButton registerButton;

    @NonNull

    public final TextView descriptionText;

    @NonNull

    public final TextInputLayout guestNameLayout;

    @NonNull

    public final TextView guestNameText;

    @NonNull

    public final TextInputEditText guestNameInput;

    /**
     * Bound from the id toolbarWhite, so a layout that uses a different toolbar id fails in bind.
     */
    @NonNull

    public final MaterialToolbar toolbar;

    /**
     * Private, so every instance has passed bind's checks. The parameter order does not match the
     * lookup order.
     */
    private GuestNameBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton doneButton,
            @NonNull MaterialButton loginButton,
            @NonNull MaterialButton registerButton,
            @NonNull TextView descriptionText,
            @NonNull TextInputLayout guestNameLayout,
            @NonNull TextView guestNameText,
            @NonNull TextInputEditText guestNameInput,
            @NonNull MaterialToolbar toolbar
    ) {
        this.root = root;
        this.doneButton = doneButton;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.descriptionText = descriptionText;
        this.guestNameLayout = guestNameLayout;
        this.guestNameText = guestNameText;
        this.guestNameInput = guestNameInput;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuestNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuestNameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false, so inflation never attaches the view. The parent is only used
        // for layout params, and attaching is done by the addView below.
        View root = inflater.inflate(R.layout.activity_guest_name, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all eight views are found. Otherwise it throws with the id that
     * failed.
     */
    @NonNull
    public static GuestNameBinding bind(@NonNull View root) {
        int id;
        // Any unmatched if falls through to break missingId, with id holding the last attempted
        // id. The code after the block turns it into a name.
        missingId:
        {
            id = R.id.btnDone;
            MaterialButton doneButton = ViewBindings.findChildViewById(root, id);
            if (doneButton != null) {
                id = com.prinelio.app.R.id.btn_login;
                MaterialButton loginButton = ViewBindings.findChildViewById(root, id);
                if (loginButton != null) {
                    id = com.prinelio.app.R.id.btn_register;
                    MaterialButton registerButton = ViewBindings.findChildViewById(root, id);
                    if (registerButton != null) {
                        id = com.prinelio.app.R.id.input_layout_guest_name;
                        TextInputLayout guestNameLayout = ViewBindings.findChildViewById(root, id);
                        if (guestNameLayout != null) {
                            id = com.prinelio.app.R.id.text_input_guest_name;
                            TextInputEditText guestNameInput = ViewBindings.findChildViewById(root, id);
                            if (guestNameInput != null) {
                                // The remaining lookups use the fully qualified R, which is the
                                // same class as the imported R.
                                id = com.prinelio.app.R.id.toolbarWhite;
                                MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
                                if (toolbar != null) {
                                    id = com.prinelio.app.R.id.tv_desc;
                                    TextView descriptionText = ViewBindings.findChildViewById(root, id);
                                    if (descriptionText != null) {
                                        id = com.prinelio.app.R.id.tv_guest_name;
                                        TextView guestNameText = ViewBindings.findChildViewById(root, id);
                                        if (guestNameText != null) {
                                            // descriptionText is the fourth constructor argument
                                            // but the seventh lookup. The cast of root happens
                                            // only here, after every check.
                                            return new GuestNameBinding(
                                                    (ConstraintLayout) root,
                                                    doneButton,
                                                    loginButton,
                                                    registerButton,
                                                    descriptionText,
                                                    guestNameLayout,
                                                    guestNameText,
                                                    guestNameInput,
                                                    toolbar
                                            );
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
        // Example: if tv_desc is missing, the chain stops at the seventh lookup with id equal to
        // R.id.tv_desc, and the message carries that resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
