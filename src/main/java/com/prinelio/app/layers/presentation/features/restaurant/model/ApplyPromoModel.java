/*
 * Epoxy model for the apply-promo layout: chained setters store a restaurant offer, an applied
 * flag, a hide-button flag and one click callback, and equals and hashCode summarize that state
 * for Epoxy's diffing. Each data and callback setter calls onMutation first, and addTo registers
 * debug validation, so a hashed field changed after adding is reported at pre-bind or post-bind.
 * The offer compares by its own equals; the callback compares only by whether it is set.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.RestaurantOffer;

import kotlin.Unit;

import app.holder.ViewBindingHolder;

import kotlin.jvm.functions.Function0;

public class ApplyPromoModel extends RestaurantPromoModel implements GeneratedModel<ViewBindingHolder>,
    ApplyPromoModelBuilder {
  private OnModelBoundListener<ApplyPromoModel, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ApplyPromoModel, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's hash at adding time for the later validation checks.
    addWithDebugValidation(controller);
  }

  protected int getDefaultLayout() {
    return R.layout.layout_apply_promo;
  }

  /**
   * The value is stored through setButtonHidden and read back by isButtonHidden in equals and
   * hashCode.
   */
  public ApplyPromoModel setApplyPromoDisabled(boolean applyPromoDisabled) {
    onMutation();
    super.setButtonHidden(applyPromoDisabled);
    return this;
  }

  /**
   * The bound listener runs before validation, so edits it makes are caught too.
   */
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder model, ViewBindingHolder object, int position) {
    // Fails when the hash differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Only the null-ness of onPromoClick counts, so passing a new lambda to setOnApplyClickListener
   * does not make two models unequal.
   */
  public boolean equals(Object _other) {
    if (_other == this) {
      return true;
    }
    if (!(_other instanceof ApplyPromoModel)) {
      return false;
    }
    if (!super.equals(_other)) {
      return false;
    }
    ApplyPromoModel that = (ApplyPromoModel) _other;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Two null offers count as equal; otherwise RestaurantOffer.equals decides.
    if (restaurantOffer != null ? !restaurantOffer.equals(that.restaurantOffer) : that.restaurantOffer != null) {
      return false;
    }
    if (isPromoApplied() != that.isPromoApplied()) {
      return false;
    }
    if (isButtonHidden() != that.isButtonHidden()) {
      return false;
    }
    return (onPromoClick == null) == (that.onPromoClick == null);
  }

  public ApplyPromoModel id(long id) {
    super.id(id);
    return this;
  }

  public ApplyPromoModel setKey(CharSequence key) {
    // The key is hashed into the numeric id by the base id(CharSequence).
    super.id(key);
    return this;
  }

  public ApplyPromoModel setOnApplyClickListener(Function0<Unit> onApplyClickListener) {
    onMutation();
    this.onPromoClick = onApplyClickListener;
    return this;
  }

  public void onVisibilityChanged(float zoomFactor, float translationY, int orientation, int carouselSize,
      ViewBindingHolder object) {
    super.onVisibilityChanged(zoomFactor, translationY, orientation, carouselSize, object);
  }

  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    // Notifies the visibility listener, if any, before the base handler.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  public ApplyPromoModel promoApplied(boolean promoApplied) {
    onMutation();
    super.setPromoApplied(promoApplied);
    return this;
  }

  public ApplyPromoModel restaurantOffer(RestaurantOffer restaurantOffer) {
    onMutation();
    this.restaurantOffer = restaurantOffer;
    return this;
  }

  @Override
  public int hashCode() {
    // With super hash h and no listeners, the first four steps give 923521·h (31^4). Then the
    // offer hash, the two flags as 1 or 0, and the callback's presence each follow a further
    // multiply by 31.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (restaurantOffer != null ? restaurantOffer.hashCode() : 0);
    _result = 31 * _result + (isPromoApplied() ? 1 : 0);
    _result = 31 * _result + (isButtonHidden() ? 1 : 0);
    _result = 31 * _result + (onPromoClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The applyPromoDisabled label prints isButtonHidden; the base text follows the closing brace.
    return "ApplyPromoModel_{"
        + "restaurantOffer=" + restaurantOffer
        + ", promoApplied=" + isPromoApplied()
        + ", applyPromoDisabled=" + isButtonHidden()
        + "}" + super.toString();
  }
}
