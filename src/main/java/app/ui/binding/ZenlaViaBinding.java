/*
 * Binds an address-details form: four text inputs each found alongside a TextInputLayout, an
 * update button, a card, a progress bar, a state image, title and message texts, and a nested
 * toolbar-actions block with its own binding. bind resolves seventeen ids in a fixed order, passes
 * the toolbar view to InspectingToolbarActionsBinding.bind, and reuses the root as container. Any
 * missing id ends binding with a NullPointerException naming it, and every field is final once
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ZenlaViaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final MaterialCardView card;

  /**
   * A nested binding rather than a view, built from the view found under cl_toolbar_actions.
   */
  @NonNull
  public final InspectingToolbarActionsBinding toolbarActions;

  /**
   * Each input and each TextInputLayout is found independently by id; nothing here checks that an
   * input sits inside the layout with the matching name.
   */
  @NonNull
  public final TextInputEditText aptInput;

  @NonNull
  public final TextInputEditText buildingInput;

  @NonNull
  public final TextInputEditText floorInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final ImageView orderStateImage;

  /**
   * The same object as rootView, taken by a direct cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View and found under lineView, so any widget with that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout aptLayout;

  @NonNull
  public final TextInputLayout buildingLayout;

  @NonNull
  public final TextInputLayout floorLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView orderHeldText;

  @NonNull
  public final TextView reasonText;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ZenlaViaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton updateButton, @NonNull MaterialCardView card,
      @NonNull InspectingToolbarActionsBinding toolbarActions,
      @NonNull TextInputEditText aptInput, @NonNull TextInputEditText buildingInput,
      @NonNull TextInputEditText floorInput, @NonNull TextInputEditText nameInput,
      @NonNull ImageView orderStateImage, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout aptLayout, @NonNull TextInputLayout buildingLayout,
      @NonNull TextInputLayout floorLayout, @NonNull TextInputLayout nameLayout,
      @NonNull TextView addressTitle, @NonNull TextView orderHeldText,
      @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.card = card;
    this.toolbarActions = toolbarActions;
    this.aptInput = aptInput;
    this.buildingInput = buildingInput;
    this.floorInput = floorInput;
    this.nameInput = nameInput;
    this.orderStateImage = orderStateImage;
    this.container = container;
    this.divider = divider;
    this.progressBar = progressBar;
    this.aptLayout = aptLayout;
    this.buildingLayout = buildingLayout;
    this.floorLayout = floorLayout;
    this.nameLayout = nameLayout;
    this.addressTitle = addressTitle;
    this.orderHeldText = orderHeldText;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaViaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenlaViaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the parent can supply layout params. A true
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_address_not_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenlaViaBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below run in a fixed order, and id keeps the one last tried, so when several
    // views are missing only the first in this order is reported.
    missingId: {
      id = R.id.btnUpdate;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_toolbar_actions;
      View clToolbarActions = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarActions == null) {
        break missingId;
      }
      // The nested bind runs before etApt is looked up, so a failure inside the toolbar block
      // surfaces before any missing input field is reported.
      InspectingToolbarActionsBinding toolbarActions = InspectingToolbarActionsBinding.bind(clToolbarActions);

      id = R.id.etApt;
      TextInputEditText aptInput = ViewBindings.findChildViewById(rootView, id);
      if (aptInput == null) {
        break missingId;
      }

      id = R.id.etBuilding;
      TextInputEditText buildingInput = ViewBindings.findChildViewById(rootView, id);
      if (buildingInput == null) {
        break missingId;
      }

      id = R.id.etFloor;
      TextInputEditText floorInput = ViewBindings.findChildViewById(rootView, id);
      if (floorInput == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.imgOrderState;
      ImageView orderStateImage = ViewBindings.findChildViewById(rootView, id);
      if (orderStateImage == null) {
        break missingId;
      }

      // This cast runs after seven lookups have succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than at the constructor call.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.lineView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_input_apt;
      // Every TextInputLayout field is assigned from the view carrying the matching text_input_
      // id, and that view must be a TextInputLayout or the assignment throws ClassCastException.
      TextInputLayout aptLayout = ViewBindings.findChildViewById(rootView, id);
      if (aptLayout == null) {
        break missingId;
      }

      id = R.id.text_input_building;
      TextInputLayout buildingLayout = ViewBindings.findChildViewById(rootView, id);
      if (buildingLayout == null) {
        break missingId;
      }

      id = R.id.text_input_floor;
      TextInputLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.text_input_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tvAddressDetailsTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderHeld;
      TextView orderHeldText = ViewBindings.findChildViewById(rootView, id);
      if (orderHeldText == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four TextInputEditText, four
      // TextInputLayout and three TextView parameters share types, so a swap among them would
      // still compile.
      return new ZenlaViaBinding((ConstraintLayout) rootView, updateButton, card,
          toolbarActions, aptInput, buildingInput, floorInput, nameInput, orderStateImage,
          container, divider, progressBar, aptLayout, buildingLayout, floorLayout, nameLayout,
          addressTitle, orderHeldText, reasonText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; the
    // throw is reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
