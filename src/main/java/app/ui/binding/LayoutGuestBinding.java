/*
 * Inflates or wraps layout_guest, a FrameLayout holding login and register buttons, an upper image
 * button, an image and two text views. bind looks up six children by id in order and throws a
 * NullPointerException naming the first one absent. The container field is not looked up: it is
 * the root view itself, cast to FrameLayout, so container and getRoot() refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutGuestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final MaterialButton btnGoLogin;

  @NonNull
  public final MaterialButton btnGoRegister;

  @NonNull
  public final ImageButton btnUpper;

  /**
   * Same object as root, taken from a cast of rootView rather than from a lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgGuest;

  @NonNull
  public final TextView labelGuest;

  @NonNull
  public final TextView titleGuest;

  private LayoutGuestBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnGoLogin,
      @NonNull MaterialButton btnGoRegister, @NonNull ImageButton btnUpper,
      @NonNull FrameLayout container, @NonNull ImageView imgGuest, @NonNull TextView labelGuest,
      @NonNull TextView titleGuest) {
    this.root = rootView;
    this.btnGoLogin = btnGoLogin;
    this.btnGoRegister = btnGoRegister;
    this.btnUpper = btnUpper;
    this.container = container;
    this.imgGuest = imgGuest;
    this.labelGuest = labelGuest;
    this.titleGuest = titleGuest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns this layout's root even when parent is
    // given; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: login, register, upper, image, label, title. id is set before
    // each one so that the failure path can name the view that was missing.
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

      id = R.id.btn_upper;
      ImageButton btnUpper = ViewBindings.findChildViewById(rootView, id);
      if (btnUpper == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below rootView, so the root is taken by cast and
      // needs no null check. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.img_guest;
      ImageView imgGuest = ViewBindings.findChildViewById(rootView, id);
      if (imgGuest == null) {
        break missingId;
      }

      id = R.id.label_guest;
      TextView labelGuest = ViewBindings.findChildViewById(rootView, id);
      if (labelGuest == null) {
        break missingId;
      }

      id = R.id.title_guest;
      TextView titleGuest = ViewBindings.findChildViewById(rootView, id);
      if (titleGuest == null) {
        break missingId;
      }

      return new LayoutGuestBinding((FrameLayout) rootView, btnGoLogin, btnGoRegister, btnUpper,
          container, imgGuest, labelGuest, titleGuest);
    }
    // Reached only through a break, with id naming the missing view. For example, a layout without
    // img_guest reports that id after all three buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
