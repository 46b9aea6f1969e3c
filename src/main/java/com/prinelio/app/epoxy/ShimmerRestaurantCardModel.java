/*
 * Epoxy model for a placeholder row inflated from R.layout.shimmer_search_result. It adds no
 * fields to ShimmerModel other than the bound and visibility listeners. title, from TextSetter,
 * and id both return this typed as ShimmerRestaurantCardModel for chaining. The bind hooks run
 * Epoxy's validation before and after binding, with the optional bound listener after. equals and
 * hashCode extend the superclass result only with the presence of those two listeners, so two of
 * these models with equal superclass state and the same listener presence compare equal.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class ShimmerRestaurantCardModel extends ShimmerModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder>, TextSetter {
  /**
   * Checked in handlePostBind; counts in equals and hashCode only by presence.
   */
  private OnModelBoundListener<ShimmerRestaurantCardModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;

  /**
   * Checked in onVisibilityStateChanged; counts in equals and hashCode only by presence.
   */
  private OnModelVisibilityStateChangedListener<ShimmerRestaurantCardModel, ViewBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holderBase, int position) {
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.onModelBound(this, holderBase, position); }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, ViewBindingHolder previouslyBoundHolder, int position) {
    // Pre-bind check, with a message that marks changes made between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShimmerRestaurantCardModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController lightweightCallback) {
    super.addTo(lightweightCallback);
    addWithDebugValidation(lightweightCallback);
  }

  @Override
  public ShimmerRestaurantCardModel title(CharSequence title) {
    // The title goes to the CharSequence id overload.
    super.id(title);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holderBase) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderBase);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holderBase) {
    // The listener, when set, gets the new state before the superclass.
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) { onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holderBase, visibilityState); }
    super.onVisibilityStateChanged(visibilityState, holderBase);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.shimmer_search_result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShimmerRestaurantCardModel)) return false;
    if (!super.equals(o)) return false;
    ShimmerRestaurantCardModel that = (ShimmerRestaurantCardModel) o;
    // Only listener presence is compared here; all other state is left to super.equals.
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with super hash h and both listeners set, the steps give 31h + 1, then 961h + 31,
    // then 29791h + 962, then 923521h + 29822.
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    // With nothing of its own to print, the braces stay empty before the superclass string.
    return "ShimmerRestaurantCardModel_{" +
        "}" + super.toString();
  }
}
