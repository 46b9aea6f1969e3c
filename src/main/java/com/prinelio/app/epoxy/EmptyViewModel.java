package com.prinelio.app.epoxy;

import com.airbnb.epoxy.v0_2;
import com.airbnb.epoxy.y0_2;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

/**
 * Empty-state row drawn from view_profile_empty_state. The icon and text come from the resource
 * ids set below.
 */
public class EmptyViewModel extends IconTextModel implements com.airbnb.epoxy.d0_2<ViewBindingHolder> {
  private v0_2<EmptyViewModel, ViewBindingHolder> onBindListener_EpoxyGeneratedModel;

  private y0_2<EmptyViewModel, ViewBindingHolder> onVisibilityChangedListener_EpoxyGeneratedModel;

  @Override
  public void n5(ViewBindingHolder holder) {
    super.n5(holder);
  }

  @Override
  public void n0(ViewBindingHolder holderBase, int position) {
    // The bind listener, when set, runs before o5 is called with the bind-time message and the
    // position.
    if (onBindListener_EpoxyGeneratedModel != null) { onBindListener_EpoxyGeneratedModel.a(this, holderBase, position); }
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void w4(com.airbnb.epoxy.z_2 diffHelper, ViewBindingHolder previouslyBoundHolder, int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyViewModel W4(long id) {
    super.W4(id);
    return this;
  }

  /**
   * This is not an override. The class implements no title interface, so it uses its own setter
   * name.
   */
  public EmptyViewModel setTitle(CharSequence title) {
    super.X4(title);
    return this;
  }

  @Override
  public void J4(com.airbnb.epoxy.q_2 lightweightCallback) {
    super.J4(lightweightCallback);
    K4(lightweightCallback);
  }

  public EmptyViewModel setIconRes(int imgRes) {
    e5();
    // Resource ids are plain ints compared with !=. Two models with equal ids are equal, whatever
    // the resources hold.
    this.iconRes = imgRes;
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

  public EmptyViewModel setTextRes(int textRes) {
    e5();
    this.textRes = textRes;
    return this;
  }

  @Override
  protected int P4() {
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
    // Example: with super hash h, no listeners, iconRes 2 and textRes 3, the result is h*31^6 +
    // 2*31 + 3 = h*887503681 + 65. The arithmetic wraps on int overflow.
    result = 31 * result + iconRes;
    result = 31 * result + textRes;
    return result;
  }

  @Override
  public String toString() {
    return "EmptyViewModel_{" +
        "imgRes=" + iconRes +
        ", stringRes=" + textRes +
        "}" + super.toString();
  }
}
