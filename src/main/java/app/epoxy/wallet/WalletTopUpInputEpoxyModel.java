/*
 * Epoxy model on WalletAmountItem that draws the wallet_top_up_input_epoxy_model layout. It holds
 * three Integer amounts and a text-change callback that takes a String. Each setter calls
 * onMutation() first and returns this for chaining. The amounts are stored through the superclass
 * setters and read back with getRemainingAmount, getMinAmount and getMaxAmount. Both bind hooks
 * call validateStateHasNotChangedSinceAdded, so a change made after the model was added to a
 * controller is reported. Equality and hash compare the three amounts by value and the callbacks
 * only by whether they are set.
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
import kotlin.jvm.functions.Function1;

public class WalletTopUpInputEpoxyModel extends WalletAmountItem implements GeneratedModel<ViewBindingHolder>, WalletTopUpInputModelBuilder {
  private OnModelBoundListener<WalletTopUpInputEpoxyModel, ViewBindingHolder> bindListener;
  private OnModelVisibilityStateChangedListener<WalletTopUpInputEpoxyModel, ViewBindingHolder> unbindListener;


  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * A bound listener, when set, runs first, so the state check that follows also covers anything
   * the listener changed.
   */
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }


  /**
   * Only the validateStateHasNotChangedSinceAdded check runs here; no listener is called between adding the model and binding it.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * super.addTo adds the model first, then addWithDebugValidation gets the same controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public WalletTopUpInputEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.wallet_top_up_input_epoxy_model;
  }

  @Override
  public WalletTopUpInputEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public WalletTopUpInputEpoxyModel onAmountChanged(Function1<? super String, Unit> onTextChange) {
    // onMutation() runs before the callback is replaced, on every call.
    onMutation();
    // The stored callback takes a String. Swapping one non-null callback for another does not
    // change equals or hashCode.
    this.onTextChange = onTextChange;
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
   * Top up max limit
   */
  @Override
  public WalletTopUpInputEpoxyModel topUpMaxLimit(Integer topUpMaxLimit) {
    onMutation();
    super.setMinAmount(topUpMaxLimit);
    return this;
  }

  /**
   * Top up min limit
   */
  @Override
  public WalletTopUpInputEpoxyModel topUpMinLimit(Integer topUpMinLimit) {
    onMutation();
    super.setMaxAmount(topUpMinLimit);
    return this;
  }

  /**
   * Wallet amount
   */
  @Override
  public WalletTopUpInputEpoxyModel walletAmount(Integer walletAmount) {
    // The value is stored through setRemainingAmount, which getRemainingAmount returns to equals,
    // hashCode and toString. A null value is kept and is equal only to null.
    onMutation();
    super.setRemainingAmount(walletAmount);
    return this;
  }

  /**
   * Amounts are compared with Integer.equals and null-safe checks, so 500 equals a separate
   * Integer holding 500, and null equals only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof WalletTopUpInputEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    WalletTopUpInputEpoxyModel that = (WalletTopUpInputEpoxyModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if (getRemainingAmount() != null ? !getRemainingAmount().equals(that.getRemainingAmount()) : that.getRemainingAmount() != null) {
      return false;
    }
    if (getMinAmount() != null ? !getMinAmount().equals(that.getMinAmount()) : that.getMinAmount() != null) {
      return false;
    }
    if (getMaxAmount() != null ? !getMaxAmount().equals(that.getMaxAmount()) : that.getMaxAmount() != null) {
      return false;
    }
    if ((onTextChange == null) != (that.onTextChange == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each amount adds its Integer hash, which is its int value, or 0 when null. Example: with
   * listeners and callback null and only the remaining amount set to 100, the result is
   * super.hashCode() times 31^8 plus 100 times 29791 (31^3), that is, plus 2979100.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getRemainingAmount() != null ? getRemainingAmount().hashCode() : 0);
    result = 31 * result + (getMinAmount() != null ? getMinAmount().hashCode() : 0);
    result = 31 * result + (getMaxAmount() != null ? getMaxAmount().hashCode() : 0);
    result = 31 * result + (onTextChange!= null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WalletTopUpInputEpoxyModel_{"
        + "walletAmount="
        + getRemainingAmount()
        + ""
        + ", topUpMaxLimit="
        + getMinAmount()
        + ""
        + ", topUpMinLimit="
        + getMaxAmount()
        + ""
        + "}"
        + super.toString();
  }
}
