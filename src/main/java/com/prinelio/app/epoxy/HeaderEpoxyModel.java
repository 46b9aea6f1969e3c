/*
 * Epoxy model for a header row bound through a ViewBindingHolder, with four int values stored by
 * QuantityLabelModel: a quantity, a plural resource, a string resource and an end drawable. The
 * setters here pass each value to a differently named superclass setter after onMutation, so the
 * names a caller uses differ from the getters that equals, hashCode and toString read. addTo
 * records the hash code, and the pre-bind and post-bind validations compare against it to detect
 * changes made after adding. The view layout is view_header.
 */
package com.prinelio.app.epoxy;

import app.holder.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class HeaderEpoxyModel extends QuantityLabelModel
    implements GeneratedModel<ViewBindingHolder> {

  /**
   * Its presence, not its value, is part of equality.
   */
  private OnModelBoundListener<HeaderEpoxyModel, ViewBindingHolder> onBindListener;

  private OnModelVisibilityStateChangedListener<HeaderEpoxyModel, ViewBindingHolder> onUnbindListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the hash code that later validation compares, so it runs after the model is added.
    addWithDebugValidation(modelCollector);
  }

  /**
   * Stored through setQuantity and read back through getQuantity.
   */
  public HeaderEpoxyModel setCount(int count) {
    onMutation();
    super.setQuantity(count);
    return this;
  }

  /**
   * Stored as the quantity resource id, which getQuantityResId returns.
   */
  public HeaderEpoxyModel setPluralStringRes(int pluralStringRes) {
    onMutation();
    super.setQuantityResId(pluralStringRes);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_header;
  }

  @Override
  public void handlePostBind(final ViewBindingHolder holder, int position) {
    OnModelBoundListener<HeaderEpoxyModel, ViewBindingHolder> onBindListener = this.onBindListener;
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // Runs after the bind listener so a listener that changes the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final ViewBindingHolder holder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HeaderEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    OnModelVisibilityStateChangedListener<HeaderEpoxyModel, ViewBindingHolder> onUnbindListener = this.onUnbindListener;
    if (onUnbindListener != null) {
      onUnbindListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Forwarded to setStringResId after onMutation.
   */
  public HeaderEpoxyModel setStringRes(int stringRes) {
    onMutation();
    super.setStringResId(stringRes);
    return this;
  }

  /**
   * The value is stored as the end drawable and read back through getDrawableEnd.
   */
  public HeaderEpoxyModel setDrawable(int drawable) {
    onMutation();
    super.setDrawableEnd(drawable);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeaderEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    HeaderEpoxyModel that = (HeaderEpoxyModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    // The four int values are compared directly with !=, so a 0 resource id matches only another
    // 0.
    if (getQuantity() != that.getQuantity()) {
      return false;
    }
    if (getQuantityResId() != that.getQuantityResId()) {
      return false;
    }
    if (getStringResId() != that.getStringResId()) {
      return false;
    }
    if (getDrawableEnd() != that.getDrawableEnd()) {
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
    // Ints are added without transformation. With quantity 2 and the other three at 0, these last
    // four steps add 2 times 31 cubed, 59582, on top of the shifted earlier result.
    result = 31 * result + getQuantity();
    result = 31 * result + getQuantityResId();
    result = 31 * result + getStringResId();
    result = 31 * result + getDrawableEnd();
    return result;
  }

  @Override
  public String toString() {
    // The labels use the setter names (count, pluralStringRes, stringRes, drawable), while the
    // values come from the superclass getters.
    return "HeaderModel_{"
        + "count=" + getQuantity()
        + ", pluralStringRes=" + getQuantityResId()
        + ", stringRes=" + getStringResId()
        + ", drawable=" + getDrawableEnd()
        + "}"
        + super.toString();
  }
}
