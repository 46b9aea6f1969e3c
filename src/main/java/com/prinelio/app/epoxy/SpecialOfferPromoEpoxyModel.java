/*
 * Epoxy model for a promo row bound through a ViewBindingHolder, holding a promo name, a
 * description, a discount amount and a copy callback, all stored in PromoCodeCopyModel fields. It
 * implements SpecialOfferPromoModelBuilder, and each value setter calls onMutation before storing.
 * equals and hashCode use the name, description and discount by value and the callback only by
 * whether it is set. addTo records the hash code that the pre-bind and post-bind validations
 * compare against, so a change made after adding is caught when the row is bound.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SpecialOfferPromoEpoxyModel extends PromoCodeCopyModel
    implements GeneratedModel<ViewBindingHolder>, SpecialOfferPromoModelBuilder {

  /**
   * Only whether it is null takes part in equality.
   */
  private OnModelBoundListener<SpecialOfferPromoEpoxyModel, ViewBindingHolder> onBindListener;

  private OnModelVisibilityStateChangedListener<SpecialOfferPromoEpoxyModel, ViewBindingHolder> onUnbindListener;


  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the hash code compared by both validate calls, after the model is added.
    addWithDebugValidation(modelCollector);
  }

  @Override
  public SpecialOfferPromoEpoxyModel discount(double discount) {
    onMutation();
    // The builder name is discount, but the value goes into the superclass discount amount, which
    // getDiscountAmount returns.
    super.setDiscountAmount(discount);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.special_offer_promo_model;
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, int position) {
    OnModelBoundListener<SpecialOfferPromoEpoxyModel, ViewBindingHolder> onBindListener = this.onBindListener;
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Runs after the bind listener so mutations from the listener are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ViewBindingHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SpecialOfferPromoEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpecialOfferPromoEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpecialOfferPromoEpoxyModel onClickListener(
      Function0<Unit> onClickListener) {
    onMutation();
    // The builder's onClickListener is stored as onCopyClicked; only its null state affects
    // equality.
    this.onCopyClicked = onClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    OnModelVisibilityStateChangedListener<SpecialOfferPromoEpoxyModel, ViewBindingHolder> onUnbindListener = this.onUnbindListener;
    if (onUnbindListener != null) {
      onUnbindListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public SpecialOfferPromoEpoxyModel promoDesc(String promoDesc) {
    onMutation();
    // Stored as the promo description and read back through getPromoDescription.
    super.setPromoDescription(promoDesc);
    return this;
  }

  @Override
  public SpecialOfferPromoEpoxyModel promoName(String promoName) {
    onMutation();
    this.promoName = promoName;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpecialOfferPromoEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    SpecialOfferPromoEpoxyModel that = (SpecialOfferPromoEpoxyModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (promoName != null ? !promoName.equals(that.promoName) : that.promoName != null) {
      return false;
    }
    if (getPromoDescription() != null ? !getPromoDescription().equals(that.getPromoDescription()) : that.getPromoDescription() != null) {
      return false;
    }
    // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
    if (Double.compare(that.getDiscountAmount(), getDiscountAmount()) != 0) {
      return false;
    }
    if ((onCopyClicked == null) != (that.onCopyClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (promoName != null ? promoName.hashCode() : 0);
    result = 31 * result + (getPromoDescription() != null ? getPromoDescription().hashCode() : 0);
    long temp;
    // Folds the 64-bit pattern into an int by XOR of its high and low halves. For a discount of
    // 1.0 the bits are 0x3FF0000000000000, so this adds 1072693248 (0x3FF00000).
    temp = Double.doubleToLongBits(getDiscountAmount());
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (onCopyClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is not printed; the superclass text follows the three values.
    return "SpecialOfferPromoModel_{"
        + "promoName=" + promoName
        + ", promoDesc=" + getPromoDescription()
        + ", discount=" + getDiscountAmount()
        + "}"
        + super.toString();
  }
}
