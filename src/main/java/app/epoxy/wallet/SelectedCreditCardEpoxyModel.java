/*
 * Epoxy model on CreditCardItem that draws one credit card with the
 * selected_credit_card_epoxy_model layout. The card, the selected card id and the selection
 * callback are set through chained setters, and each setter calls onMutation() first. cardId(long)
 * reuses the row id. Before and after binding, validateStateHasNotChangedSinceAdded checks that
 * the model has not changed since it was added to a controller. Equality and hash compare the card
 * and the selected id by value, but compare the callbacks only by whether they are set.
 */
package app.epoxy.wallet;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.CreditCard;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SelectedCreditCardEpoxyModel extends CreditCardItem implements GeneratedModel<ViewBindingHolder>, SelectedCreditCardModelBuilder {
  private OnModelBoundListener<SelectedCreditCardEpoxyModel, ViewBindingHolder> bindListener;
  private OnModelVisibilityStateChangedListener<SelectedCreditCardEpoxyModel, ViewBindingHolder> unbindListener;


  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SelectedCreditCardEpoxyModel card(CreditCard card) {
    // onMutation() runs before the field changes, on every call.
    onMutation();
    this.card = card;
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bind listener runs before the validateStateHasNotChangedSinceAdded check, so the check sees any change the listener made.
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.selected_credit_card_epoxy_model;
  }

  /**
   * Both id overloads forward to the superclass and return this as SelectedCreditCardEpoxyModel,
   * which lets cardId return the result of id(cardId).
   */
  @Override
  public SelectedCreditCardEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectedCreditCardEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder holder) {
    // The unbind listener runs before the superclass onVisibilityStateChanged.
    if (unbindListener != null) {
      unbindListener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * The id is stored through setSelectedCardNumber, and equals, hashCode and toString read it back
   * with getSelectedCardNumber. A null id is kept and is equal only to another null.
   */
  @Override
  public SelectedCreditCardEpoxyModel selectedCardId(String selectedCardId) {
    onMutation();
    super.setSelectedCardNumber(selectedCardId);
    return this;
  }

  /**
   * Swapping one non-null callback for another leaves equals and hashCode unchanged, because both
   * check only whether onCardSelected is null.
   */
  @Override
  public SelectedCreditCardEpoxyModel onCardSelected(Function1<? super CreditCard, Unit> onCardSelected) {
    onMutation();
    this.onCardSelected = onCardSelected;
    return this;
  }

  /**
   * The card is compared with CreditCard.equals and the selected id with String.equals. Both
   * checks are null-safe: a null card is equal only to a null card.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectedCreditCardEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    SelectedCreditCardEpoxyModel that = (SelectedCreditCardEpoxyModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((onCardSelected == null) != (that.onCardSelected == null)) {
      return false;
    }
    if (card != null ? !card.equals(that.card) : that.card != null) {
      return false;
    }
    if (getSelectedCardNumber() != null ? !getSelectedCardNumber().equals(that.getSelectedCardNumber()) : that.getSelectedCardNumber() != null) {
      return false;
    }
    return true;
  }

  /**
   * The callbacks add 1 or 0 depending on whether they are set. The card and the selected id add
   * their own hash codes, or 0 when null, so the hash matches equals.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onCardSelected != null ? 1 : 0);
    result = 31 * result + (card != null ? card.hashCode() : 0);
    result = 31 * result + (getSelectedCardNumber() != null ? getSelectedCardNumber().hashCode() : 0);
    return result;
  }

  @Override
  public SelectedCreditCardModelBuilder cardId(long cardId) {
    // The card id goes through id(long), so it ends up the same as calling id(cardId) directly.
    return id(cardId);
  }

  /**
   * Prints the card and the selected id, the id under the label selectedCreditCardId, then the
   * superclass text; the callbacks are left out.
   */
  @Override
  public String toString() {
    return "SelectedCreditCardEpoxyModel_{"
        + "card="
        + card
        + ""
        + ", selectedCreditCardId="
        + getSelectedCardNumber()
        + "}"
        + super.toString();
  }
}
