/*
 * Binds the wallet_top_up_credit_card_epoxy_model layout to two typed fields. inflate builds the
 * view tree and passes its root to bind. bind finds the add-card button and the select-card text
 * by id and only then builds the object. A missing child fails with a NullPointerException naming
 * its id, and a root other than a LinearLayout fails at the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardEpoxyModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddCreditCard;

  @NonNull
  public final TextView tvSelectCard;

  /**
   * Private, so the only instances are the ones bind builds after both lookups succeed.
   */
  private CreditCardEpoxyModelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddCreditCard, @NonNull TextView tvSelectCard) {
    this.rootView = rootView;
    this.btnAddCreditCard = btnAddCreditCard;
    this.tvSelectCard = tvSelectCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardEpoxyModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardEpoxyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; a non-null parent still supplies
    // its layout params, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_top_up_credit_card_epoxy_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardEpoxyModelBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // If btnAddCreditCard is absent, the break happens before tvSelectCard is looked up, so the
    // message names only the first missing id.
    missingId: {
      id = R.id.btnAddCreditCard;
      MaterialButton btnAddCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCreditCard == null) {
        break missingId;
      }

      id = R.id.tvSelectCard;
      TextView tvSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCard == null) {
        break missingId;
      }

      // Both children were checked for null above, so the fields of the result are never null.
      return new CreditCardEpoxyModelBinding((LinearLayout) rootView, btnAddCreditCard,
          tvSelectCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
