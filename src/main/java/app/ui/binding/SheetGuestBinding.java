/*
 * Binds R.layout.sheet_guest: four MaterialButtons and three TextViews under a ConstraintLayout
 * root. inflate creates the views and always ends in bind. bind resolves the seven children in
 * declaration order and either returns a fully populated holder or throws, so a caller never gets
 * a partly filled instance.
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
import com.google.android.material.button.MaterialButton;

public final class SheetGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnCreateAccount;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnLoginFb;

  @NonNull
  public final MaterialButton btnLoginGoogle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind, after every child lookup has returned a view.
   */
  private SheetGuestBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton btnCreateAccount, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnLoginFb, @NonNull MaterialButton btnLoginGoogle,
      @NonNull TextView tvDesc, @NonNull TextView tvNoAccount, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginGoogle = btnLoginGoogle;
    this.tvDesc = tvDesc;
    this.tvNoAccount = tvNoAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SheetGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the sheet's root is left unattached, with no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGuestBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the first missing view can be named in the error.
    int id;
    // A complete set of views returns from inside this block. Any break falls through to the
    // exception below.
    missingId: {
      id = R.id.btn_create_account;
      MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      MaterialButton btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      MaterialButton btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_account;
      TextView tvNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The top-level element must be a ConstraintLayout for this cast to succeed.
      return new SheetGuestBinding((ConstraintLayout) rootView, btnCreateAccount, btnLogin,
          btnLoginFb, btnLoginGoogle, tvDesc, tvNoAccount, tvTitle);
    }
    // For example, a layout without tv_no_account fails after the four buttons and tv_desc are
    // found. The message names tv_no_account, and tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
