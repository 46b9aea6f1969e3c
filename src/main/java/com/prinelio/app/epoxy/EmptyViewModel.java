/*
 * Epoxy model for an icon-and-text row inflated from R.layout.view_profile_empty_state. It holds
 * two resource ids in the inherited iconRes and textRes fields. setIconRes and setTextRes call
 * onMutation before writing those fields, and every setter returns this for chaining. The bind and
 * visibility hooks place the optional bound and visibility listeners around the superclass calls
 * and Epoxy's validation. equals and hashCode compare both resource ids by value, while the
 * listeners count only by presence.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class EmptyViewModel extends IconTextModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder> {
  /**
   * Called by handlePostBind when set; only its null-ness takes part in equals and hashCode.
   */
  private OnModelBoundListener<EmptyViewModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<EmptyViewModel, ViewBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(ViewBindingHolder holderBase, int position) {
    // The bind listener, when set, runs before validateStateHasNotChangedSinceAdded is called with the bind-time message and the
    // position.
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.onModelBound(this, holderBase, position); }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder diffHelper, ViewBindingHolder previouslyBoundHolder, int position) {
    // Pre-bind validation, with a message for changes made between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyViewModel id(long id) {
    super.id(id);
    return this;
  }

  public EmptyViewModel setTitle(CharSequence title) {
    // The title goes to the CharSequence id overload, so two models with the same title get the
    // same id.
    super.id(title);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController lightweightCallback) {
    super.addTo(lightweightCallback);
    addWithDebugValidation(lightweightCallback);
  }

  public EmptyViewModel setIconRes(int imgRes) {
    onMutation();
    // Any int is stored as given, 0 included, and the value then counts by value in equals and
    // hashCode.
    this.iconRes = imgRes;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holderBase) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holderBase);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holderBase) {
    if (onVisibilityChangedListener_EpoxyGeneratedModel != null) { onVisibilityChangedListener_EpoxyGeneratedModel.onVisibilityStateChanged(this, holderBase, visibilityState); }
    // The listener sees the new state before the superclass handles it.
    super.onVisibilityStateChanged(visibilityState, holderBase);
  }

  public EmptyViewModel setTextRes(int textRes) {
    onMutation();
    this.textRes = textRes;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_profile_empty_state;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyViewModel)) return false;
    if (!super.equals(o)) return false;
    EmptyViewModel that = (EmptyViewModel) o;
    if ((onBindListener_EpoxyGeneratedModel == null) != (that.onBindListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_EpoxyGeneratedModel == null) != (that.onVisibilityChangedListener_EpoxyGeneratedModel == null)) {
      return false;
    }
    // Resource ids compare as plain ints.
    if (iconRes != that.iconRes) {
      return false;
    }
    if (textRes != that.textRes) {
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
    // Example: with super hash h, no listeners, iconRes i and textRes t, the result is h*31^6 +
    // 31i + t, that is h*887503681 + 31i + t.
    result = 31 * result + iconRes;
    result = 31 * result + textRes;
    return result;
  }

  @Override
  public String toString() {
    // The labels imgRes and stringRes print the iconRes and textRes fields.
    return "EmptyViewModel_{" +
        "imgRes=" + iconRes +
        ", stringRes=" + textRes +
        "}" + super.toString();
  }
}
