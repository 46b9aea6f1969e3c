/*
 * Binds the credit card details screen: a toolbar, the card image and type, the card
 * representation and expiry texts, a primary-card radio button, a delete button and a plain View
 * named border. inflate builds the tree from the fragment layout unattached and attaches it only
 * on request, then delegates to bind. bind resolves nine children in a fixed order and throws on
 * the first missing one with its resource name. On success it casts the root to ConstraintLayout
 * and returns an object whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class CreditCardDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget carrying the border id satisfies the lookup.
   */
  public final View border;

  public final MaterialButton btnDeleteCard;

  public final ImageView imageCreditCard;

  public final AppCompatRadioButton radioButtonPrimaryCard;

  /**
   * Uses the appcompat Toolbar class; if the view with this id is of another type, the assignment
   * from the generic lookup throws ClassCastException.
   */
  public final Toolbar toolbar;

  public final TextView tvCardRepresentation;

  public final TextView tvCardType;

  public final TextView tvExpireDateValue;

  public final TextView tvLabelExpireDate;

  private CreditCardDetailsBinding(ConstraintLayout rootView, View border,
      MaterialButton btnDeleteCard, ImageView imageCreditCard,
      AppCompatRadioButton radioButtonPrimaryCard, Toolbar toolbar,
      TextView tvCardRepresentation, TextView tvCardType, TextView tvExpireDateValue,
      TextView tvLabelExpireDate) {
    this.rootView = rootView;
    this.border = border;
    this.btnDeleteCard = btnDeleteCard;
    this.imageCreditCard = imageCreditCard;
    this.radioButtonPrimaryCard = radioButtonPrimaryCard;
    this.toolbar = toolbar;
    this.tvCardRepresentation = tvCardRepresentation;
    this.tvCardType = tvCardType;
    this.tvExpireDateValue = tvExpireDateValue;
    this.tvLabelExpireDate = tvLabelExpireDate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreditCardDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreditCardDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false whatever attachToParent is; attachment happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreditCardDetailsBinding bind(View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Every lookup overwrites id first, so the throw below reports the child whose search failed;
    // children after it are never looked up.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btnDeleteCard;
      MaterialButton btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.imageCreditCard;
      ImageView imageCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCreditCard == null) {
        break missingId;
      }

      id = R.id.radioButtonPrimaryCard;
      AppCompatRadioButton radioButtonPrimaryCard = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrimaryCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCardRepresentation;
      TextView tvCardRepresentation = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRepresentation == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvExpireDateValue;
      TextView tvExpireDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDateValue == null) {
        break missingId;
      }

      // Final lookup; only when this succeeds is the root cast and the binding built.
      id = R.id.tvLabelExpireDate;
      TextView tvLabelExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelExpireDate == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type shows up as
      // ClassCastException only after all nine children were found.
      return new CreditCardDetailsBinding((ConstraintLayout) rootView, border, btnDeleteCard,
          imageCreditCard, radioButtonPrimaryCard, toolbar, tvCardRepresentation, tvCardType,
          tvExpireDateValue, tvLabelExpireDate);
    }
    // Example: "Missing required view with ID: com.prinelio.app:id/btnDeleteCard".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
