/*
 * Describes a text row that shows either a string or a string resource, along with a size, a bold
 * flag, and a drawable with its padding; these values live in the TextRowModel2 base. The setters
 * declared by TextModelBuilder call onMutation, forward to base setters and return the model so
 * calls can be chained. addTo saves the state hash that handlePreBind and handlePostBind check
 * around binding. equals and hashCode compare every text property by value, so any change to one
 * of them leads Epoxy to rebind the row.
 */
package com.prinelio.app.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class TextModel
    extends com.prinelio.app.epoxy.TextRowModel2 implements GeneratedModel<ViewBindingHolder>, TextModelBuilder {

  /**
   * Called in handlePostBind before validation; only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<TextModel, ViewBindingHolder> boundListener;

  /**
   * Invoked from onVisibilityStateChanged before the base handler; only its presence counts.
   */
  private OnModelVisibilityStateChangedListener<TextModel, ViewBindingHolder> unboundListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash used by the checks in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public TextModel bold(boolean bold) {
    onMutation();
    // Forwarded to the base; the flag adds 1 or 0 to the hash.
    super.setBold(bold);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_text_medium;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Any change the bound listener makes to the model fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
    // Throws if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TextModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextModel setId(CharSequence key) {
    // Sets the id from a string key; like id(long), it makes no onMutation call here.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TextModel textRes(Integer textRes) {
    onMutation();
    // Null is allowed; equals and hashCode treat a null resource as its own value.
    super.setTextRes(textRes);
    return this;
  }

  @Override
  public TextModel textSizeInSp(int textSizeInSp) {
    onMutation();
    // Stored through setTextSize; the hash adds the raw number, so 16 adds 16 before the later
    // steps multiply it.
    super.setTextSize(textSizeInSp);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TextModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TextModel that = (TextModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Text and resource use null-safe equals, so two nulls match.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getTextRes() != null ? !getTextRes().equals(that.getTextRes()) : that.getTextRes() != null) {
      return false;
    }
    if (getTextSize() != that.getTextSize()) {
      return false;
    }
    if (getBold() != that.getBold()) {
      return false;
    }
    // Drawable and padding resources are plain ints compared directly, and each adds its raw value
    // to the hash.
    if (getDrawableRes() != that.getDrawableRes()) {
      return false;
    }
    if (getDrawablePaddingRes() != that.getDrawablePaddingRes()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // listener kinds this model does not keep hash as 0
    result = 31 * result + 0;
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getTextRes() != null ? getTextRes().hashCode() : 0);
    result = 31 * result + getTextSize();
    result = 31 * result + (getBold() ? 1 : 0);
    result = 31 * result + getDrawableRes();
    result = 31 * result + getDrawablePaddingRes();
    return result;
  }

  @Override
  public String toString() {
    return "TextModel_{" +
        "text=" + getText() +
        ", textRes=" + getTextRes() +
        ", textSizeInSp=" + getTextSize() +
        ", bold=" + getBold() +
        ", drawableStart=" + getDrawableRes() +
        ", drawablePadding=" + getDrawablePaddingRes() +
        "}" + super.toString();
  }
}
