/*
 * Inflates or wraps view_no_credit_cards_top_up, a ConstraintLayout holding an add-card button, an
 * image and a text view. inflate creates the tree and passes its root to bind. bind finds the
 * button, then the image, then the text by id, and throws a NullPointerException naming the first
 * id that is absent; when all three exist it returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class ViewNoCreditCardsTopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton btnAddNewCreditCard;

  /**
   * Typed as AppCompatImageView, which is narrower than ImageView, so the view under img_no_cards
   * must be that class or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final AppCompatImageView imgNoCards;

  @NonNull
  public final TextView tvNoCards;

  private ViewNoCreditCardsTopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddNewCreditCard, @NonNull AppCompatImageView imgNoCards,
      @NonNull TextView tvNoCards) {
    this.root = rootView;
    this.btnAddNewCreditCard = btnAddNewCreditCard;
    this.imgNoCards = imgNoCards;
    this.tvNoCards = tvNoCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewNoCreditCardsTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoCreditCardsTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the layout root even when parent is supplied;
    // the addView below handles attaching.
    View root = inflater.inflate(R.layout.view_no_credit_cards_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoCreditCardsTopUpBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id naming that view. For example, a layout with the
    // button but no img_no_cards reports img_no_cards, and tv_no_cards is never searched.
    missingId: {
      id = R.id.btn_add_new_credit_card;
      MaterialButton btnAddNewCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewCreditCard == null) {
        break missingId;
      }

      id = R.id.img_no_cards;
      AppCompatImageView imgNoCards = ViewBindings.findChildViewById(rootView, id);
      if (imgNoCards == null) {
        break missingId;
      }

      id = R.id.tv_no_cards;
      TextView tvNoCards = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCards == null) {
        break missingId;
      }

      return new ViewNoCreditCardsTopUpBinding((ConstraintLayout) rootView, btnAddNewCreditCard,
          imgNoCards, tvNoCards);
    }
    // Converts the id to its resource name, so the message names the missing view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
