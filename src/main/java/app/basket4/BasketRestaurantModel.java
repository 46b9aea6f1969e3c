/*
 * Epoxy model for the restaurant header of the basket, drawn from layout_basket_restaurant. It
 * holds BasketRestaurantViewData, an add-item callback and a show-add-items flag inherited from
 * BasketRestaurantItem. Each builder setter calls onMutation and returns this. addTo keeps the
 * hashCode for the bind-time checks, and equals and hashCode decide whether Epoxy rebinds the
 * header.
 */
package app.basket4;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BasketRestaurantModel extends BasketRestaurantItem implements GeneratedModel<ViewBindingHolder>, BasketRestaurantModelBuilder {
  /**
   * Called after each bind when non-null; equality counts only its presence.
   */
  private OnModelBoundListener<BasketRestaurantModel, ViewBindingHolder> boundListener;

  /**
   * Told of visibility state changes before the superclass.
   */
  private OnModelVisibilityStateChangedListener<BasketRestaurantModel, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Keeps the current hashCode so handlePreBind and handlePostBind can detect a later change.
    addWithDebugValidation(controller);
  }

  @Override
  public BasketRestaurantModel setBasketRestaurantViewData(
      BasketRestaurantViewData basketRestaurantViewData) {
    onMutation();
    // onMutation must come first so Epoxy can reject changes to a model it already holds.
    this.basketRestaurantViewData = basketRestaurantViewData;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_basket_restaurant;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder p0, ViewBindingHolder object,
                            int position) {
    // Throws if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BasketRestaurantModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BasketRestaurantModel setId(CharSequence key) {
    // setId uses the text key overload of id.
    super.id(key);
    return this;
  }

  @Override
  public BasketRestaurantModel setOnActionListener(Function0<Unit> onAddItem) {
    onMutation();
    // setOnActionListener stores a no-argument Kotlin callback as onAddItemClick; equals looks
    // only at whether it is null, so swapping one callback for another does not count as a change.
    this.onAddItemClick = onAddItem;
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder p0, int position) {
    if (boundListener != null) {
      // The listener runs before the check, so a change it makes is also caught.
      boundListener.onModelBound(this, p0, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      // The listener hears the new state first, then the superclass.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public BasketRestaurantModel setShowAddItems(boolean showAddItems) {
    onMutation();
    // Stored as isShowAddItems and compared by value in equals.
    this.isShowAddItems = showAddItems;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BasketRestaurantModel)) return false;
    if (!super.equals(o)) return false;
    BasketRestaurantModel that = (BasketRestaurantModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Null view data on both sides count as equal; otherwise the view data's equals decides.
    if (basketRestaurantViewData != null ? !basketRestaurantViewData.equals(that.basketRestaurantViewData) : that.basketRestaurantViewData != null) {
      return false;
    }
    if ((onAddItemClick == null) != (that.onAddItemClick == null)) {
      return false;
    }
    if (isShowAddItems != that.isShowAddItems) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals term by term. Worked example: with a callback set and isShowAddItems false,
    // the last two steps turn a running value r into 31r + 1 and then 961r + 31.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (basketRestaurantViewData != null ? basketRestaurantViewData.hashCode() : 0);
    result = 31 * result + (onAddItemClick != null ? 1 : 0);
    result = 31 * result + (isShowAddItems ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is left out of the text, and the superclass text is appended after the brace.
    return "BasketRestaurantModel_{"
        + "basketRestaurantViewData=" + basketRestaurantViewData
        + ", showAddItems=" + isShowAddItems
        + "}"
        + super.toString();
  }
}
