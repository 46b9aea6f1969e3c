/*
 * Epoxy model for the CVM ineligible layout, holding a promo name and a callback that takes a
 * String, both in fields from CvmIneligibleModel. Each setter calls onMutation first, so Epoxy can
 * reject edits to a model already added to a controller. addTo adds the model and then records its
 * state, and the pre-bind and post-bind hooks check that state. equals and hashCode compare the
 * promo name by value but the callback and listeners only by whether they are set, and Epoxy's
 * diffing uses them to decide whether to rebind.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for the CVM ineligible layout.
 */
public class CvmIneligibleModel2 extends CvmIneligibleModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Optional hook run after each bind; equality and hashing look only at whether it is set.
   */
  private OnModelBoundListener<CvmIneligibleModel2, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CvmIneligibleModel2, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add, so the recorded state is the one the controller now holds.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The listener runs before this check, so a listener that changes this model is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CvmIneligibleModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CvmIneligibleModel2 id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_cvm_ineligible;
  }

  /**
   * Stores the callback in onClick. onMutation runs first, so a model that is already in a
   * controller cannot drift away from what was bound.
   */
  public CvmIneligibleModel2 onQueryChanged(Function1<? super String, Unit> listener) {
    onMutation();
    this.onClick = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public CvmIneligibleModel2 query(String promoName) {
    onMutation();
    // Null is accepted; equals, hashCode and toString all handle it.
    this.promoName = promoName;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CvmIneligibleModel2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CvmIneligibleModel2 that = (CvmIneligibleModel2) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (promoName != null ? !promoName.equals(that.promoName) : that.promoName != null) {
      return false;
    }
    // Callbacks count as equal when both are set or both are null, so passing a fresh lambda does
    // not make Epoxy rebind.
    return (onClick == null) == (that.onClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    // Example: with result at 2 here and a null promoName this gives 62, and a set onClick then
    // gives 31 * 62 + 1 = 1923; int overflow wraps.
    result = 31 * result + (promoName != null ? promoName.hashCode() : 0);
    result = 31 * result + (onClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "CVMIneligibleModel_{" +
        "promoName=" + promoName +
        "}" + super.toString();
  }
}
