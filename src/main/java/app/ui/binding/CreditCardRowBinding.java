/*
 * Binds R.layout.row_credit_card, whose root is a RelativeLayout, to six typed views of one
 * credit-card row. inflate builds the row and passes its root to bind. bind checks the six ids in
 * order and either returns a binding with every field filled or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class CreditCardRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteCard;

  @NonNull
  public final MaterialButton btnMarkPrimary;

  @NonNull
  public final RadioButton radioCreditCard;

  @NonNull
  public final TextView tvCardRepresentation;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvPrimary;

  /**
   * Private; only bind calls it, after all six lookups succeed, so no field is ever null.
   */
  private CreditCardRowBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDeleteCard, @NonNull MaterialButton btnMarkPrimary,
      @NonNull RadioButton radioCreditCard, @NonNull TextView tvCardRepresentation,
      @NonNull TextView tvCardType, @NonNull TextView tvPrimary) {
    this.rootView = rootView;
    this.btnDeleteCard = btnDeleteCard;
    this.btnMarkPrimary = btnMarkPrimary;
    this.radioCreditCard = radioCreditCard;
    this.tvCardRepresentation = tvCardRepresentation;
    this.tvCardType = tvCardType;
    this.tvPrimary = tvPrimary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.row_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * These ids are in underscore form, such as btn_delete_card, while the fields are camel case, so
   * searching the layout for a field name will not find the view.
   */
  @NonNull
  public static CreditCardRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_delete_card;
      MaterialButton btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.btn_mark_primary;
      MaterialButton btnMarkPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkPrimary == null) {
        break missingId;
      }

      id = R.id.radio_credit_card;
      RadioButton radioCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (radioCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_card_representation;
      TextView tvCardRepresentation = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRepresentation == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_primary;
      TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimary == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups, so a root of another class
      // throws ClassCastException rather than the missing-view message.
      return new CreditCardRowBinding((RelativeLayout) rootView, btnDeleteCard, btnMarkPrimary,
          radioCreditCard, tvCardRepresentation, tvCardType, tvPrimary);
    }
    // Reached only by a break, with id still holding the failed lookup. If only tv_primary is
    // absent, for example, the message ends in id/tv_primary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
