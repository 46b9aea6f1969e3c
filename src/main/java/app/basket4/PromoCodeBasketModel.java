/*
 * Epoxy model for the basket promo code row, inflated from row_promo_code_basket and bound through
 * a ViewBindingHolder by the PromoCodeView superclass. Setters call onMutation, then write a promo
 * code, an error message and two Kotlin callbacks, apply and remove, into superclass fields.
 * equals and hashCode compare the two strings by value and the callbacks only by presence, which
 * decides when Epoxy rebinds the row. The bind hooks check that nothing was changed after the
 * model was added.
 */
package app.basket4;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PromoCodeBasketModel extends PromoCodeView implements GeneratedModel<ViewBindingHolder>, PromoCodeBasketModelBuilder {

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model together with its state snapshot for the later validation calls.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_promo_code_basket;
  }

  @Override
  public PromoCodeBasketModel setPromoCode(String promoCode) {
    // onMutation comes before the write so Epoxy can flag edits made after the model was added.
    onMutation();
    this.promoCode = promoCode;
    return this;
  }

  private OnModelBoundListener<PromoCodeBasketModel, ViewBindingHolder> onBindListener;
  private OnModelVisibilityStateChangedListener<PromoCodeBasketModel, ViewBindingHolder> onVisibilityListener;

  @Override
  public void handlePostBind(final ViewBindingHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PromoCodeBasketModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PromoCodeBasketModel setKey(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromoCodeBasketModel setOnApplyClickListener(Function0<Unit> onClickListener) {
    onMutation();
    // The apply callback is stored as the superclass's onClick. A null callback is stored as is
    // and makes the row compare unequal to one with a callback set.
    super.onClick = onClickListener;
    return this;
  }

  @Override
  public PromoCodeBasketModel setOnRemoveClickListener(Function0<Unit> onDeleteListener) {
    onMutation();
    // The remove callback goes into onDelete, the field that equals and hashCode test for
    // presence.
    super.onDelete = onDeleteListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder view) {
    if (onVisibilityListener != null) {
      onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public PromoCodeBasketModel setErrorMessage(String errorMessage) {
    onMutation();
    this.errorMessage = errorMessage;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PromoCodeBasketModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PromoCodeBasketModel that = (PromoCodeBasketModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // Lambdas are compared by presence only, so replacing one callback with another does not by
    // itself make the models unequal.
    if ((onDelete == null) != (that.onDelete == null)) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    // Null-safe value comparison: both null counts as equal and one null does not; otherwise
    // String.equals decides, so "SAVE10" and "save10" differ.
    if (promoCode != null ? !promoCode.equals(that.promoCode) : that.promoCode != null) {
      return false;
    }
    if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBindListener != null ? 1 : 0);
    // listener slots without a field count as 0
    _result = 31 * _result + 0;
    _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (onDelete != null ? 1 : 0);
    _result = 31 * _result + (onClick != null ? 1 : 0);
    // A null string contributes 0; otherwise String.hashCode is used, so "A" gives 65.
    _result = 31 * _result + (promoCode != null ? promoCode.hashCode() : 0);
    _result = 31 * _result + (errorMessage != null ? errorMessage.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "PromoCodeBasketModel_{"
        + "promoCode=" + promoCode
        + ", errorMsg=" + errorMessage
        + "}"
        + super.toString();
  }
}
