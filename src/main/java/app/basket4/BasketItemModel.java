/*
 * Epoxy model for one basket row, drawn from row_basket_item, whose settings live in fields and
 * flags inherited from BasketItemViewHolder. Each builder method from OrderSummaryModelBuilder
 * calls onMutation, stores one value and returns this for chaining. The builder names do not match
 * the flags they set, so the comment on each setter names its flag. addTo keeps the model's
 * hashCode, the two bind hooks check that it has not changed since then, and equals and hashCode
 * decide whether Epoxy's diff sees the row as changed.
 */
package app.basket4;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;

public class BasketItemModel extends BasketItemViewHolder
        implements GeneratedModel<ViewBindingHolder>, OrderSummaryModelBuilder {
  /**
   * Called after each bind when non-null; equals and hashCode look only at whether it is set,
   * never at which listener it is.
   */
  private OnModelBoundListener<BasketItemModel, ViewBindingHolder> boundListener;
  /**
   * Told of each visibility state change before the superclass handles it; like boundListener it
   * counts only by presence.
   */
  private OnModelVisibilityStateChangedListener<BasketItemModel, ViewBindingHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the model is added, addWithDebugValidation keeps its current hashCode so the bind
    // hooks can later tell whether a setter ran in between.
    addWithDebugValidation(controller);
  }

  @Override
  public BasketItemModel summaryType(BasketItemViewData basketItemViewData) {
    // onMutation runs before the write so Epoxy can reject a change to a model it already holds;
    // summaryType stores the row's BasketItemViewData.
    onMutation();
    this.basketItemViewData = basketItemViewData;
    return this;
  }

  @Override
  public BasketItemModel showTotal(boolean canControlQuantity) {
    onMutation();
    // showTotal sets the quantity-editable flag read back by isQuantityEditable.
    super.setQuantityEditable(canControlQuantity);
    return this;
  }

  @Override
  public BasketItemModel showTip(boolean clickable) {
    onMutation();
    // showTip sets the clickable flag read by isClickable.
    super.setClickable(clickable);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    // Throws if the hashCode now differs from the one kept in addTo, which means a setter ran
    // after the model was added.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    // The listener runs before the second check, so any change it makes to the model is caught as
    // well.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
    if (visibilityListener != null) {
      // The listener hears the state first, then the superclass gets the same state and holder.
      visibilityListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ViewBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public BasketItemModel id(long itemID) {
    super.id(itemID);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // The listeners are compared only by being null or not. Two rows with different non-null
    // handlers therefore compare equal, and a new handler alone does not make Epoxy rebind the
    // row.
    if (o == this) return true;
    if (!(o instanceof BasketItemModel)) return false;
    if (!super.equals(o)) return false;
    BasketItemModel that = (BasketItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Two null view data count as equal; otherwise the view data's own equals decides.
    if (basketItemViewData != null ? !basketItemViewData.equals(that.basketItemViewData) : that.basketItemViewData != null) {
      return false;
    }
    // The flags are compared by value, through their getters except showImage and showSeparator,
    // which are read as fields.
    if (showImage != that.showImage) {
      return false;
    }
    if (isClickable() != that.isClickable()) {
      return false;
    }
    if (isEditable() != that.isEditable()) {
      return false;
    }
    if (isRemovable() != that.isRemovable()) {
      return false;
    }
    if (isPriceBreakdownVisible() != that.isPriceBreakdownVisible()) {
      return false;
    }
    if (isQuantityEditable() != that.isQuantityEditable()) {
      return false;
    }
    if (isRemoveShownWhenUnavailable() != that.isRemoveShownWhenUnavailable()) {
      return false;
    }
    if (showSeparator != that.showSeparator) {
      return false;
    }
    // The three click listeners count, like the other listeners, only by presence.
    if ((getItemClickListener() == null) != (that.getItemClickListener() == null)) {
      return false;
    }
    if ((getRemoveClickListener() == null) != (that.getRemoveClickListener() == null)) {
      return false;
    }
    if ((getEditClickListener() == null) != (that.getEditClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public BasketItemModel key(CharSequence key) {
    // key gives the row a text id through the superclass id(CharSequence) instead of a long.
    super.id(key);
    return this;
  }

  @Override
  public BasketItemModel showBreakdown(boolean showImage) {
    onMutation();
    // showBreakdown stores showImage, the flag that toString prints as isItemImageVisible.
    this.showImage = showImage;
    return this;
  }

  @Override
  public BasketItemModel onInfoClickListener(
      View.OnClickListener onClickListener) {
    onMutation();
    // onInfoClickListener stores the remove click listener returned by getRemoveClickListener.
    super.setRemoveClickListener(onClickListener);
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals term by term so equal models hash alike; each listener adds 1 if set or 0.
    // The bare result = 31 * result steps only scale the running value and add no term.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (basketItemViewData != null ? basketItemViewData.hashCode() : 0);
    result = 31 * result + (showImage ? 1 : 0);
    result = 31 * result + (isClickable() ? 1 : 0);
    result = 31 * result + (isEditable() ? 1 : 0);
    result = 31 * result + (isRemovable() ? 1 : 0);
    result = 31 * result + (isPriceBreakdownVisible() ? 1 : 0);
    result = 31 * result + (isQuantityEditable() ? 1 : 0);
    result = 31 * result + (isRemoveShownWhenUnavailable() ? 1 : 0);
    result = 31 * result + (showSeparator ? 1 : 0);
    result = 31 * result + (getItemClickListener() != null ? 1 : 0);
    result = 31 * result + (getRemoveClickListener() != null ? 1 : 0);
    result = 31 * result + (getEditClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public BasketItemModel onEditClickListener(View.OnClickListener onClickListener) {
    onMutation();
    // onEditClickListener stores the item click listener, returned by getItemClickListener.
    super.setItemClickListener(onClickListener);
    return this;
  }

  @Override
  public BasketItemModel onApplyClickListener(View.OnClickListener onClickListener) {
    onMutation();
    // onApplyClickListener stores the edit click listener.
    super.setEditClickListener(onClickListener);
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder p0) {
    super.unbind(p0);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_basket_item;
  }

  @Override
  public BasketItemModel highlighted(boolean showTip) {
    onMutation();
    // highlighted sets the editable flag read by isEditable.
    super.setEditable(showTip);
    return this;
  }

  @Override
  public BasketItemModel enabled(boolean removeShownWhenUnavailable) {
    onMutation();
    // enabled sets whether the price breakdown is visible.
    super.setPriceBreakdownVisible(removeShownWhenUnavailable);
    return this;
  }

  @Override
  public BasketItemModel showDivider(boolean editable) {
    onMutation();
    // showDivider sets the removable flag read by isRemovable.
    super.setRemovable(editable);
    return this;
  }

  @Override
  public BasketItemModel expanded(boolean canControlQuantity) {
    onMutation();
    // expanded sets whether the remove control shows for an unavailable item.
    super.setRemoveShownWhenUnavailable(canControlQuantity);
    return this;
  }

  @Override
  public BasketItemModel showDelivery(boolean showTotalPirce) {
    onMutation();
    // showDelivery sets showSeparator.
    this.showSeparator = showTotalPirce;
    return this;
  }

  @Override
  public String toString() {
    // The labels differ from the field names: showImage prints as isItemImageVisible and the
    // remove listener as onDeleteClickListener. The superclass text follows the closing brace.
    return "BasketItemModel_{"
        + "basketItemViewData=" + basketItemViewData
        + ", isItemImageVisible=" + showImage
        + ", clickable=" + isClickable()
        + ", showEditItem=" + isEditable()
        + ", showRemoveItem=" + isRemovable()
        + ", showPriceBreakDown=" + isPriceBreakdownVisible()
        + ", canControlQuantity=" + isQuantityEditable()
        + ", showRemoveItemIfUnavailable=" + isRemoveShownWhenUnavailable()
        + ", showSeparator=" + showSeparator
        + ", onItemClickListener=" + getItemClickListener()
        + ", onDeleteClickListener=" + getRemoveClickListener()
        + ", onItemEditClickListener=" + getEditClickListener()
        + "}"
        + super.toString();
  }
}
