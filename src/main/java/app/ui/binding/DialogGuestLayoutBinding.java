/*
 * Inflates or wraps dialog_guest_layout, a LinearLayout that holds a login button and a register
 * button. inflate builds the tree and passes its root to bind. bind finds both buttons by id,
 * login first, and throws a NullPointerException naming the first id it cannot find; otherwise it
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class DialogGuestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton btnGoLogin;

  @NonNull
  public final MaterialButton btnGoRegister;

  private DialogGuestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGoLogin, @NonNull MaterialButton btnGoRegister) {
    this.root = rootView;
    this.btnGoLogin = btnGoLogin;
    this.btnGoRegister = btnGoRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached; the caller adds getRoot() to a container afterwards if it needs
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies only the root's layout parameters; attaching is done separately
    // below so that bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.dialog_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id of the lookup that returned null, and the code after the block
    // reports it. If the login button is missing, the register button is never searched.
    missingId: {
      id = R.id.btn_go_login;
      MaterialButton btnGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLogin == null) {
        break missingId;
      }

      id = R.id.btn_go_register;
      MaterialButton btnGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnGoRegister == null) {
        break missingId;
      }

      return new DialogGuestLayoutBinding((LinearLayout) rootView, btnGoLogin, btnGoRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
