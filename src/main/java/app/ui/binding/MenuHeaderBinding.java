/*
 * Binds the menu header: a ConstraintLayout root with back, call, location and share buttons and a
 * cover image. inflate loads R.layout.menu_header_model and passes it to bind. bind resolves the
 * five children in declaration order, then either builds the binding or throws naming the first
 * missing id. The binding holds only final references, so each instance stays tied to the view
 * tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class MenuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnRestaurantCall;

  @NonNull
  public final MaterialButton btnRestaurantLocation;

  @NonNull
  public final MaterialButton btnRestaurantShare;

  /**
   * findChildViewById is generic, so a view of another class under this id would fail with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageView ivRestaurantCover;

  private MenuHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnRestaurantCall,
      @NonNull MaterialButton btnRestaurantLocation,
      @NonNull MaterialButton btnRestaurantShare, @NonNull ImageView ivRestaurantCover) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRestaurantCall = btnRestaurantCall;
    this.btnRestaurantLocation = btnRestaurantLocation;
    this.btnRestaurantShare = btnRestaurantShare;
    this.ivRestaurantCover = ivRestaurantCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_header_model, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the shared error path with id still set. For example, with
    // btnRestaurantLocation missing, btnBack and btnRestaurantCall succeed, id becomes
    // R.id.btnRestaurantLocation, and that name is thrown.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRestaurantCall;
      MaterialButton btnRestaurantCall = ViewBindings.findChildViewById(rootView, id);
      if (btnRestaurantCall == null) {
        break missingId;
      }

      id = R.id.btnRestaurantLocation;
      MaterialButton btnRestaurantLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnRestaurantLocation == null) {
        break missingId;
      }

      id = R.id.btnRestaurantShare;
      MaterialButton btnRestaurantShare = ViewBindings.findChildViewById(rootView, id);
      if (btnRestaurantShare == null) {
        break missingId;
      }

      id = R.id.ivRestaurantCover;
      ImageView ivRestaurantCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantCover == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another type then fails
      // with ClassCastException.
      return new MenuHeaderBinding((ConstraintLayout) rootView, btnBack, btnRestaurantCall,
          btnRestaurantLocation, btnRestaurantShare, ivRestaurantCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
