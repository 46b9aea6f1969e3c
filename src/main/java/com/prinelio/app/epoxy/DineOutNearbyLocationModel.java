package com.prinelio.app.epoxy;

import android.view.View;

import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.y0_2;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

/**
 * Row asking to turn on location, laid out from view_best_nearby_turn_on_location. Its only own
 * state is the turn-on-location click listener.
 */
public class DineOutNearbyLocationModel extends ClickableModel implements com.airbnb.epoxy.d0_2<ViewBindingHolder> {
  private v0_2<DineOutNearbyLocationModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;

  private y0_2<DineOutNearbyLocationModel, ViewBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  @Override
  public void n5(ViewBindingHolder holder) {
    super.n5(holder);
  }

  @Override
  public void n0(ViewBindingHolder holderBase, int position) {
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.a(this, holderBase, position); }
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void J4(com.airbnb.epoxy.q_2 lightweightCallback) {
    super.J4(lightweightCallback);
    K4(lightweightCallback);
  }

  @Override
  public void w4(com.airbnb.epoxy.z_2 diffHelper, ViewBindingHolder previouslyBoundHolder, int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DineOutNearbyLocationModel W4(long id) {
    super.W4(id);
    return this;
  }

  /**
   * This is not an override: setTitle passes the title to X4 and returns this for chaining.
   */
  public DineOutNearbyLocationModel setTitle(CharSequence title) {
    super.X4(title);
    return this;
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holderBase) {
    super.h5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderBase);
  }

  @Override
  public void i5(int visibilityState, ViewBindingHolder holderBase) {
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) { onVisibilityChangedListener_EpoxyGeneratedModel.a(this, holderBase, visibilityState); }
    super.i5(visibilityState, holderBase);
  }

  public DineOutNearbyLocationModel setModelCallback(v_2.b_2 callback) {
    // The callback goes to m5 as given, and this is returned for chaining.
    super.m5(callback);
    return this;
  }

  @Override
  protected int P4() {
    return R.layout.view_best_nearby_turn_on_location;
  }

  public DineOutNearbyLocationModel turnOnLocationOnClickListener(View.OnClickListener listener) {
    e5();
    // Stored through the superclass setter. It is read back only through
    // getTurnOnLocationOnClickListener.
    super.setTurnOnLocationOnClickListener(listener);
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
    // A new listener instance alone never makes two models unequal. Only a change between null and
    // non-null does.
    if ((getTurnOnLocationOnClickListener() == null) != (that.getTurnOnLocationOnClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    result = 31 * result + (onVisibilityChangedListener_EpoxyGeneratedModel != null ? 1 : 0);
    // empty slot for a listener this model does not keep
    result = 31 * result + 0;
    // Adds 1 or 0 for listener presence, matching equals. The listener's own hash is never used.
    result = 31 * result + (getTurnOnLocationOnClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DineOutNearbyLocationModel_{" +
        "turnOnLocationOnClickListener=" + getTurnOnLocationOnClickListener() +
        "}" + super.toString();
  }
}
