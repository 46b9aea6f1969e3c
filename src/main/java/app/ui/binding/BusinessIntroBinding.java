/*
 * Gives typed access to the register and skip buttons, two images, the tips RecyclerView and the
 * title and description texts of the business introduction screen. Each inflate overload inflates
 * the layout and delegates to bind, so a binding exists only once all its views were found. bind
 * stops at the first missing id and reports it by resource name. Consumers read the public final
 * fields and getRoot, and no field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_prinelio_for_business_introduction. All seven views must exist under a
 * ConstraintLayout root.
 */
public final class BusinessIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logoImage;

  /**
   * The list view is only located here; any adapter or layout manager has to be set by the caller.
   */
  @NonNull
  public final RecyclerView tipsList;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private BusinessIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton skipButton,
      @NonNull ImageView image, @NonNull ImageView logoImage, @NonNull RecyclerView tipsList,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.skipButton = skipButton;
    this.image = image;
    this.logoImage = logoImage;
    this.tipsList = tipsList;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root have no parent to produce layout params from,
    // so the container the view is later added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prinelio_for_business_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessIntroBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Seven lookups run in declaration order, and the first null breaks out with id set to that
    // view's id. For example, with btnSkip present but iv absent, the first two checks pass and
    // the block breaks with id equal to R.id.iv.
    missingId: {
      id = R.id.btnRegisterToCompany;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.rvTips;
      // findChildViewById is generic, so the assigned type fixes the expected class; a view with
      // this id but of another type fails with a ClassCastException instead of returning null.
      RecyclerView tipsList = ViewBindings.findChildViewById(rootView, id);
      if (tipsList == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BusinessIntroBinding((ConstraintLayout) rootView, registerButton,
          skipButton, image, logoImage, tipsList, descriptionText, titleText);
    }
    // Only reached through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
