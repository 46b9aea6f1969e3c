/*
 * Binds a credit-card row layout whose root is itself exposed as clCreditCard, alongside a check
 * icon, a card-logo image and a card-number text. bind first takes the root as clCreditCard, then
 * resolves ivIsChecked, tvCardLogo and tvCardNumber in that order. The first missing one aborts
 * with a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class SelectedCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView, so clCreditCard and getRoot() can be used
   * interchangeably.
   */
  @NonNull
  public final ConstraintLayout clCreditCard;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView tvCardNumber;

  private SelectedCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreditCard, @NonNull ImageView checkIcon,
      @NonNull ImageView cardLogo, @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.clCreditCard = clCreditCard;
    this.checkIcon = checkIcon;
    this.cardLogo = cardLogo;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching; a true attachToParent adds the root below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.selected_credit_card_epoxy_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedCreditCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clCreditCard is the root itself, so it and getRoot() are the same view. This cast runs before
      // any lookup, so a wrong root type throws ClassCastException before any missing child is
      // reported.
      ConstraintLayout clCreditCard = (ConstraintLayout) rootView;

      id = R.id.ivIsChecked;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.tvCardLogo;
      // Assigned as an ImageView, so the view with id tvCardLogo must be an ImageView or this line
      // throws ClassCastException.
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // This cast repeats the one done for clCreditCard on the same object, so it cannot fail once
      // that one succeeded.
      return new SelectedCreditCardBinding((ConstraintLayout) rootView, clCreditCard, checkIcon,
          cardLogo, tvCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
