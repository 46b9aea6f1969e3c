/*
 * Epoxy model on SelectCardPromptItem that draws the wallet_top_up_credit_card_epoxy_model layout
 * and carries one click callback, onAddNewCardClicked. The onClick setter calls onMutation()
 * before storing the callback. The bind hooks use validateStateHasNotChangedSinceAdded to check
 * that nothing changed after the model was added to a controller. Equality and hash depend on the
 * superclass plus whether each listener and the callback is set.
 */
package app.epoxy.wallet;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class WalletTopUpCreditCardEpoxyModel extends SelectCardPromptItem implements GeneratedModel<ViewBindingHolder>, WalletTopUpCreditCardModelBuilder {
  /**
   * When set, it gets this model, the holder and the position after each bind.
   */
  private OnModelBoundListener<WalletTopUpCreditCardEpoxyModel, ViewBindingHolder> bindListener;
  /**
   * When set, it gets this model, the holder and the position on each visibility state change.
   */
  private OnModelVisibilityStateChangedListener<WalletTopUpCreditCardEpoxyModel, ViewBindingHolder> unbindListener;


  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    // The bind listener runs before the validateStateHasNotChangedSinceAdded check, so the check sees any change it made.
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
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Returns this as WalletTopUpCreditCardEpoxyModel, so a chain started with id can still reach
   * onClick.
   */
  @Override
  public WalletTopUpCreditCardEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public WalletTopUpCreditCardEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public WalletTopUpCreditCardEpoxyModel onClick(Function0<Unit> onAddNewCardClicked) {
    // onMutation() runs before the click handler is replaced, even when the handler is null.
    onMutation();
    this.onAddNewCardClicked = onAddNewCardClicked;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.wallet_top_up_credit_card_epoxy_model;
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
   * The click callback counts only as set or unset. Two models that differ only in which non-null
   * handler they hold are equal when the superclass agrees.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WalletTopUpCreditCardEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    WalletTopUpCreditCardEpoxyModel that = (WalletTopUpCreditCardEpoxyModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((onAddNewCardClicked == null) != (that.onAddNewCardClicked == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example: with the bind listener set and the other two fields null, the result is
   * super.hashCode() times 28629151 (31^5) plus 923521 (31^4); the zero terms add nothing.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onAddNewCardClicked!= null ? 1 : 0);
    return result;
  }

  /**
   * No fields of its own are printed, only the superclass text.
   */
  @Override
  public String toString() {
    return "WalletTopUpCreditCardEpoxyModel_{}" + super.toString();
  }
}
