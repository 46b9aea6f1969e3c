/*
 * Epoxy model for the basket receipt block. It holds BasketReceiptViewData together with member
 * and wallet flags inherited from BasketReceiptItem. Each BasketReceiptModelBuilder setter calls
 * onMutation first, stores one value and returns this. addTo keeps the hashCode, the bind hooks
 * throw if the hashCode has changed since then, and equals and hashCode decide when Epoxy rebinds.
 */
package app.basket4;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

/**
 * Epoxy model inflating layout_basket_receipt from basketReceiptViewData plus member and wallet flags.
 */
public class BasketReceiptModel extends BasketReceiptItem implements GeneratedModel<ViewBindingHolder>, BasketReceiptModelBuilder {
  /**
   * Called after each bind when non-null; its identity never affects equality.
   */
  private OnModelBoundListener<BasketReceiptModel, ViewBindingHolder> boundListener;

  /**
   * Told of visibility state changes before the superclass handles them.
   */
  private OnModelVisibilityStateChangedListener<BasketReceiptModel, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation keeps the hashCode after adding, and the later bind checks compare
    // against that value.
    addWithDebugValidation(controller);
  }

  @Override
  public BasketReceiptModel setAdmin(boolean wallet) {
    onMutation();
    // setAdmin stores the wallet flag, which toString prints as admin.
    super.setWallet(wallet);
    return this;
  }

  @Override
  public BasketReceiptModel setBasketReceiptViewData(BasketReceiptViewData basketReceiptViewData) {
    onMutation();
    // onMutation comes before the assignment so a change to a model already added to a controller
    // is stopped before it lands.
    this.basketReceiptViewData = basketReceiptViewData;
    return this;
  }

  @Override
  public BasketReceiptModel setGroupBasket(boolean member) {
    onMutation();
    // setGroupBasket stores the member flag, printed as groupBasket.
    super.setMember(member);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder p0, ViewBindingHolder object,
                            int position) {
    // Throws if the model's hashCode no longer matches the value kept when it was added.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      // The listener sees the state before the superclass does.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public BasketReceiptModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_basket_receipt;
  }

  @Override
  public BasketReceiptModel setId(CharSequence key) {
    // setId passes the text key to id(CharSequence), not the long id overload.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder p0, int position) {
    if (boundListener != null) {
      // The check comes after the listener, so a listener that mutates the model also fails it.
      boundListener.onModelBound(this, p0, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Listeners count only by presence. basketReceiptViewData uses its own equals, and the two flags are compared
   * by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BasketReceiptModel)) return false;
    if (!super.equals(o)) return false;
    BasketReceiptModel that = (BasketReceiptModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (basketReceiptViewData != null ? !basketReceiptViewData.equals(that.basketReceiptViewData) : that.basketReceiptViewData != null) {
      return false;
    }
    if (isMember() != that.isMember()) {
      return false;
    }
    if (isWallet() != that.isWallet()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals so equal models hash alike. Worked example: with member true and wallet false
    // and a running value r after the view data step, the member step gives 31r + 1 and the wallet
    // step gives 961r + 31.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (basketReceiptViewData != null ? basketReceiptViewData.hashCode() : 0);
    result = 31 * result + (isMember() ? 1 : 0);
    result = 31 * result + (isWallet() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // toString prints member as groupBasket and wallet as admin, then appends the superclass text.
    return "BasketReceiptModel_{"
        + "basketReceiptViewData=" + basketReceiptViewData
        + ", groupBasket=" + isMember()
        + ", admin=" + isWallet()
        + "}"
        + super.toString();
  }
}
