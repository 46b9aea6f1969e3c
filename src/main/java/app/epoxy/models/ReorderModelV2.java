/*
 * Epoxy model for a reorder card that inflates row_reorder_model_v2 and uses fields inherited from
 * LastOrderCard. It carries a LastOrder and a callback that receives it. setLastOrder and
 * setOrderCallback call onMutation before writing item and onReorderClick, and addTo records the
 * state hash that the pre-bind and post-bind checks compare against. The order takes part in
 * equals and hashCode by value, while the callback and listeners count only by presence.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.lastorder.LastOrder;

import app.holder.ViewBindingHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ReorderModelV2 extends LastOrderCard implements GeneratedModel<ViewBindingHolder> {
  private OnModelBoundListener<ReorderModelV2, ViewBindingHolder> boundListener;

  private OnModelVisibilityStateChangedListener<ReorderModelV2, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the add-time hash so later binds can detect edits made after the model entered the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // After the bound listener, so that listener's own changes to the model are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ViewBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ReorderModelV2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_reorder_model_v2;
  }

  public ReorderModelV2 setKey(CharSequence key) {
    // The key is hashed into the long id by id(CharSequence); unlike the other setters here, it
    // writes no state field.
    super.id(key);
    return this;
  }

  public ReorderModelV2 setLastOrder(LastOrder order) {
    onMutation();
    this.item = order;
    return this;
  }

  public ReorderModelV2 setOrderCallback(Function1<? super LastOrder, Unit> onReorderClick) {
    onMutation();
    this.onReorderClick = onReorderClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, ViewBindingHolder object) {
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, ViewBindingHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReorderModelV2)) return false;
    if (!super.equals(o)) return false;
    ReorderModelV2 that = (ReorderModelV2) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // A LastOrder that is equal under its own equals counts as unchanged, so Epoxy skips rebinding
    // even for a new instance. Swapping one non-null callback for another also leaves the models
    // equal.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if ((onReorderClick == null) != (that.onReorderClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // The zero terms multiply the running value by 31 without adding any state.
    result = 31 * result + 0;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (onReorderClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReorderModelV2_{"
        + "item=" + item
        + "}"
        + super.toString();
  }
}
