/*
 * Gathers the views of the insufficient-fund screen into one holder: two action buttons, a state
 * image, a divider, a progress bar, two texts and an included toolbar-actions block. bind looks up
 * the children in a fixed order and stops at the first id it cannot find. The toolbar-actions
 * child is not stored as a raw view; it is handed to InspectingToolbarActionsBinding.bind, and the
 * result of that call is kept. The root itself is stored twice, as rootView and as layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the fragment_insufficient_fund.xml layout file.
 */
public final class InsufficientFundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTryAnotherCard;

  @NonNull
  public final MaterialButton btnWillPayCash;

  /**
   * Set from InspectingToolbarActionsBinding.bind on the child with id cl_toolbar_actions, so its
   * views are reached through this nested object rather than as fields here.
   */
  @NonNull
  public final InspectingToolbarActionsBinding clToolbarActions;

  @NonNull
  public final AppCompatImageView imgOrderState;

  /**
   * Refers to the same object as rootView; it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Kept as a plain View because bind does no cast on it, so any view type with this id is
   * accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvHeldReasonInsufficientFund;

  @NonNull
  public final TextView tvOrderHeld;

  private InsufficientFundBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTryAnotherCard, @NonNull MaterialButton btnWillPayCash,
      @NonNull InspectingToolbarActionsBinding toolbarActions,
      @NonNull AppCompatImageView imgOrderState, @NonNull ConstraintLayout layout,
      @NonNull View lineView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvHeldReasonInsufficientFund, @NonNull TextView tvOrderHeld) {
    this.rootView = rootView;
    this.btnTryAnotherCard = btnTryAnotherCard;
    this.btnWillPayCash = btnWillPayCash;
    this.clToolbarActions = toolbarActions;
    this.imgOrderState = imgOrderState;
    this.layout = layout;
    this.lineView = lineView;
    this.progressBar = progressBar;
    this.tvHeldReasonInsufficientFund = tvHeldReasonInsufficientFund;
    this.tvOrderHeld = tvOrderHeld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsufficientFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsufficientFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, because attaching is done
    // by the addView below. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_insufficient_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsufficientFundBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id still holding the id that was not found, which the two
    // lines after the block turn into the error message.
    missingId: {
      id = R.id.btnTryAnotherCard;
      MaterialButton btnTryAnotherCard = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAnotherCard == null) {
        break missingId;
      }

      id = R.id.btnWillPayCash;
      MaterialButton btnWillPayCash = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWillPayCash == null) {
        break missingId;
      }

      id = R.id.cl_toolbar_actions;
      View clToolbarActions = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarActions == null) {
        break missingId;
      }
      // Runs only after the included view was found; any failure inside that bind comes from
      // InspectingToolbarActionsBinding, not from the missing-id path here.
      InspectingToolbarActionsBinding binding_toolbarActions = InspectingToolbarActionsBinding.bind(clToolbarActions);

      id = R.id.imgOrderState;
      AppCompatImageView imgOrderState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOrderState == null) {
        break missingId;
      }

      // Sits in the middle of the lookups, so a root that is not a ConstraintLayout gets past the
      // first four lookups and then fails with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvHeldReasonInsufficientFund;
      TextView tvHeldReasonInsufficientFund = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeldReasonInsufficientFund == null) {
        break missingId;
      }

      id = R.id.tvOrderHeld;
      TextView tvOrderHeld = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHeld == null) {
        break missingId;
      }

      // The arguments must keep the constructor's parameter order. Several neighbours share a type
      // (two MaterialButtons, two TextViews), so a swap would still compile but would wire the
      // wrong views.
      return new InsufficientFundBinding((ConstraintLayout) rootView, btnTryAnotherCard,
          btnWillPayCash, binding_toolbarActions, imgOrderState, layout, lineView, progressBar,
          tvHeldReasonInsufficientFund, tvOrderHeld);
    }
    // Reached only through a break. For example, if btnWillPayCash is absent, the message names
    // that id and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
