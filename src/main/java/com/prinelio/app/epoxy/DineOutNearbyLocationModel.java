/*
 * Epoxy model for a row inflated from R.layout.view_best_nearby_turn_on_location. Its only own
 * state is a click listener, which it passes through to the ClickableModel superclass. Setters
 * return this so calls chain, and the id-style setters forward to the inherited id overloads.
 * Epoxy calls handlePreBind before binding and handlePostBind after it, and both run its state
 * validation; the optional bound listener runs after binding. equals and hashCode add listener
 * presence to the superclass result, so a row with a click listener differs from one without, but
 * two rows with different non-null listeners do not.
 */
package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class DineOutNearbyLocationModel extends ClickableModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder> {
  /**
   * Bound listener that handlePostBind calls when it is set; equals and hashCode look only at
   * whether it is null.
   */
  private OnModelBoundListener<DineOutNearbyLocationModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;

  /**
   * Visibility-state listener that onVisibilityStateChanged calls, when non-null, before the
   * superclass handler.
   */
  private OnModelVisibilityStateChangedListener<DineOutNearbyLocationModel, ViewBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holderBase, int position) {
    // The listener runs first; validation then follows with the bind-time message and the same
    // position.
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.onModelBound(this, holderBase, position); }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController lightweightCallback) {
    super.addTo(lightweightCallback);
    // The superclass add comes first, and addWithDebugValidation is then called with the same
    // controller.
    addWithDebugValidation(lightweightCallback);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, ViewBindingHolder previouslyBoundHolder, int position) {
    // Runs before binding, with a message for changes made between add and bind, so a failure here
    // can be told apart from one raised in handlePostBind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DineOutNearbyLocationModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * This is not an override: setTitle passes the title to id(...) and returns this for chaining.
   */
  public DineOutNearbyLocationModel setTitle(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holderBase) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderBase);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holderBase) {
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) { onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holderBase, visibilityState); }
    super.onVisibilityStateChanged(visibilityState, holderBase);
  }

  public DineOutNearbyLocationModel setModelCallback(EpoxyModel.SpanSizeOverrideCallback callback) {
    // The callback goes to spanSizeOverride as given, and this is returned for chaining.
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_best_nearby_turn_on_location;
  }

  public DineOutNearbyLocationModel turnOnLocationOnClickListener(View.OnClickListener listener) {
    // onMutation is called before the listener changes. equals only sees whether the listener is
    // null, so swapping one non-null listener for another keeps the model equal.
    onMutation();
    super.setClickListener(listener);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DineOutNearbyLocationModel)) return false;
    if (!super.equals(o)) return false;
    DineOutNearbyLocationModel that = (DineOutNearbyLocationModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with super hash h, no bind or visibility listener and a click listener set, the
    // result is h*31^5 + 1, because each of the four steps before the click-listener step only
    // multiplies by 31.
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the click listener, then appends the superclass string.
    return "DineOutNearbyLocationModel_{" +
        "turnOnLocationOnClickListener=" + getClickListener() +
        "}" + super.toString();
  }
}
