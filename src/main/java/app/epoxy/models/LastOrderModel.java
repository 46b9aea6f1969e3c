package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.lastorder.OrderItem;

import kotlin.Unit;

import java.util.List;

public class LastOrderModel extends ReorderModel implements com.airbnb.epoxy.GeneratedModel<ReorderModel.ReorderHolder> {
  private com.airbnb.epoxy.OnModelBoundListener<LastOrderModel, ReorderModel.ReorderHolder> bindListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<LastOrderModel, ReorderModel.ReorderHolder> visibilityListener;

  @Override
  public void unbind(ReorderModel.ReorderHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected ReorderModel.ReorderHolder createNewHolder(ViewParent parent) {
    return new ReorderModel.ReorderHolder();
  }

  @Override
  public void handlePostBind(ReorderModel.ReorderHolder holder, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ReorderModel.ReorderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LastOrderModel id(long id) {
    super.id(id);
    return this;
  }

  public LastOrderModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  /**
   * Keeps the list reference as given. Equality uses List.equals, so element order matters and
   * null differs from an empty list.
   */
  public LastOrderModel setItems(
      List<OrderItem> items) {
    onMutation();
    this.items = items;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_last_order;
  }

  public LastOrderModel setOnRestaurantClick(
      kotlin.jvm.functions.Function0<Unit> onRestaurantClick) {
    onMutation();
    this.onRestaurantClick = onRestaurantClick;
    return this;
  }

  public LastOrderModel setOnOrderClick(
      kotlin.jvm.functions.Function0<Unit> onOrderClick) {
    onMutation();
    this.onOrderClick = onOrderClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ReorderModel.ReorderHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ReorderModel.ReorderHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  /**
   * Stored through the parent's setOrderId. equals, hashCode and toString read it back via
   * getOrderId.
   */
  public LastOrderModel setOrderShortCode(String orderShortCode) {
    onMutation();
    super.setOrderId(orderShortCode);
    return this;
  }

  /**
   * Stored through setLogoUrl and read back via getLogoUrl; toString labels it restaurantLogo.
   */
  public LastOrderModel setRestaurantLogo(String restaurantLogo) {
    onMutation();
    super.setLogoUrl(restaurantLogo);
    return this;
  }

  public LastOrderModel setRestaurantName(String restaurantName) {
    onMutation();
    this.restaurantName = restaurantName;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LastOrderModel)) return false;
    if (!super.equals(o)) return false;
    LastOrderModel that = (LastOrderModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The strings are compared null-safely: two nulls are equal, while null against a set value is
    // not.
    if (getLogoUrl() != null ? !getLogoUrl().equals(that.getLogoUrl()) : that.getLogoUrl() != null) {
      return false;
    }
    if (restaurantName != null ? !restaurantName.equals(that.restaurantName) : that.restaurantName != null) {
      return false;
    }
    if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
      return false;
    }
    // userName comes from inherited state but still takes part in equality.
    if (userName != null ? !userName.equals(that.userName) : that.userName != null) {
      return false;
    }
    if (items != null ? !items.equals(that.items) : that.items != null) {
      return false;
    }
    // Click listeners are compared only by presence, so new lambdas on each build keep models
    // equal.
    if ((onRestaurantClick == null) != (that.onRestaurantClick == null)) {
      return false;
    }
    if ((onOrderClick == null) != (that.onOrderClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: super hash 0, no listeners, all strings and items null, both clicks set gives 0
    // through every slot, then 1, then 32. An empty items list would add 1 at its step instead of
    // 0.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (getLogoUrl() != null ? getLogoUrl().hashCode() : 0);
    result = 31 * result + (restaurantName != null ? restaurantName.hashCode() : 0);
    result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
    result = 31 * result + (userName != null ? userName.hashCode() : 0);
    result = 31 * result + (items != null ? items.hashCode() : 0);
    result = 31 * result + (onRestaurantClick != null ? 1 : 0);
    result = 31 * result + (onOrderClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LastOrderModel_{"
        + "restaurantLogo=" + getLogoUrl()
        + ", restaurantName=" + restaurantName
        + ", orderShortCode=" + getOrderId()
        + ", userName=" + userName
        + ", items=" + items
        + "}"
        + super.toString();
  }
}
