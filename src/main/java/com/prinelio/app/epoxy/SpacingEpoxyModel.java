/*
 * Epoxy model for a spacer row using the spacing_epoxy_horizontal layout, whose height, vertical
 * margin and colour are resource ids held as boxed Integers in SpacingModel. Three setters forward
 * to superclass setters after onMutation. equals and hashCode cover eight superclass values, pixel
 * and resource forms of height and both margins plus a hex and a resource colour, so any of them
 * changing makes the spacer differ when diffing. addTo records the hash code that the pre-bind and
 * post-bind checks compare against.
 */
package com.prinelio.app.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

public class SpacingEpoxyModel extends SpacingModel
    implements GeneratedModel<SpacingModel.SpacingHolder> {

  /**
   * Only whether it is null takes part in equality and hashing.
   */
  private OnModelBoundListener<SpacingEpoxyModel, SpacingModel.SpacingHolder> onBindListener;

  private OnModelVisibilityStateChangedListener<SpacingEpoxyModel, SpacingModel.SpacingHolder> onUnbindListener;

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Stores the add-time hash code, so it must follow super.addTo.
    addWithDebugValidation(modelCollector);
  }

  /**
   * Takes a boxed Integer, so null can be passed; equality then treats null as its own value.
   */
  public SpacingEpoxyModel colorRes(Integer colorRes) {
    onMutation();
    super.setColorRes(colorRes);
    return this;
  }

  @Override
  protected SpacingHolder createNewHolder(ViewParent parent) {
    return new SpacingHolder();
  }

  @Override
  public void handlePostBind(final SpacingModel.SpacingHolder holder, int position) {
    OnModelBoundListener<SpacingEpoxyModel, SpacingModel.SpacingHolder> onBindListener = this.onBindListener;
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // After the bind listener, so changes it makes are detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final SpacingModel.SpacingHolder holder,
      final int position) {
    // Fails if any of the eight compared values changed after addTo, since the hash code would
    // differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.spacing_epoxy_horizontal;
  }

  /**
   * Forwarded to setHeightRes after onMutation; read back through getHeightRes.
   */
  public SpacingEpoxyModel heightRes(Integer heightRes) {
    onMutation();
    super.setHeightRes(heightRes);
    return this;
  }

  @Override
  public SpacingEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpacingEpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Stored through setMarginVerticalRes; there is no horizontal-margin setter here, though both
   * margins are compared.
   */
  public SpacingEpoxyModel marginVerticalRes(Integer marginVerticalRes) {
    onMutation();
    super.setMarginVerticalRes(marginVerticalRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SpacingModel.SpacingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SpacingModel.SpacingHolder holder) {
    OnModelVisibilityStateChangedListener<SpacingEpoxyModel, SpacingModel.SpacingHolder> onUnbindListener = this.onUnbindListener;
    if (onUnbindListener != null) {
      onUnbindListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void unbind(SpacingModel.SpacingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpacingEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    SpacingEpoxyModel that = (SpacingEpoxyModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    // Each boxed value is compared with equals: two nulls match, and null against a value does
    // not.
    if (getHeightPx() != null ? !getHeightPx().equals(that.getHeightPx()) : that.getHeightPx() != null) {
      return false;
    }
    if (getHeightRes() != null ? !getHeightRes().equals(that.getHeightRes()) : that.getHeightRes() != null) {
      return false;
    }
    if (getMarginHorizontalPx() != null ? !getMarginHorizontalPx().equals(that.getMarginHorizontalPx()) : that.getMarginHorizontalPx() != null) {
      return false;
    }
    if (getMarginHorizontalRes() != null ? !getMarginHorizontalRes().equals(that.getMarginHorizontalRes()) : that.getMarginHorizontalRes() != null) {
      return false;
    }
    if (getMarginVerticalPx() != null ? !getMarginVerticalPx().equals(that.getMarginVerticalPx()) : that.getMarginVerticalPx() != null) {
      return false;
    }
    if (getMarginVerticalRes() != null ? !getMarginVerticalRes().equals(that.getMarginVerticalRes()) : that.getMarginVerticalRes() != null) {
      return false;
    }
    if (getColorHex() != null ? !getColorHex().equals(that.getColorHex()) : that.getColorHex() != null) {
      return false;
    }
    if (getColorRes() != null ? !getColorRes().equals(that.getColorRes()) : that.getColorRes() != null) {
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
    // A null value adds 0 and a set one adds its own hash code; with every value null, each step
    // only multiplies by 31.
    result = 31 * result + (getHeightPx() != null ? getHeightPx().hashCode() : 0);
    result = 31 * result + (getHeightRes() != null ? getHeightRes().hashCode() : 0);
    result = 31 * result + (getMarginHorizontalPx() != null ? getMarginHorizontalPx().hashCode() : 0);
    result = 31 * result + (getMarginHorizontalRes() != null ? getMarginHorizontalRes().hashCode() : 0);
    result = 31 * result + (getMarginVerticalPx() != null ? getMarginVerticalPx().hashCode() : 0);
    result = 31 * result + (getMarginVerticalRes() != null ? getMarginVerticalRes().hashCode() : 0);
    result = 31 * result + (getColorHex() != null ? getColorHex().hashCode() : 0);
    result = 31 * result + (getColorRes() != null ? getColorRes().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The printed labels differ from the getter names, and all eight values are listed in the same
    // order as in equals.
    return "SpacingEpoxyModel_{"
        + "heightInDP=" + getHeightPx()
        + ", heightDimenRes=" + getHeightRes()
        + ", marginHorizontalInDp=" + getMarginHorizontalPx()
        + ", marginHorizontalRes=" + getMarginHorizontalRes()
        + ", marginVerticalInDp=" + getMarginVerticalPx()
        + ", marginVerticalRes=" + getMarginVerticalRes()
        + ", colorHex=" + getColorHex()
        + ", colorRes=" + getColorRes()
        + "}"
        + super.toString();
  }
}
