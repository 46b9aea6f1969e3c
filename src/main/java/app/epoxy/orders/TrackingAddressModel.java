/*
 * Describes a row that shows an order's delivery address, inflating row_tracking_address into the
 * holder nested in BaseTrackingAddressModel. Its one piece of content is a UserAddress set through
 * setOrderAddress, which calls onMutation before writing. addTo registers the model and records
 * its hash, and handlePreBind and handlePostBind compare against that hash. Because equals and
 * hashCode rely on UserAddress's own equals and hashCode, changes to the address are only detected
 * as far as UserAddress compares its contents.
 */
package app.epoxy.orders;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.UserAddress;

public class TrackingAddressModel extends BaseTrackingAddressModel
                              implements GeneratedModel<BaseTrackingAddressModel.TrackingAddressHolder>, UserAddressModelBuilder {
  /**
   * When set, it gets the holder and position after each bind; only its presence affects equality
   * and hashing.
   */
  private OnModelBoundListener<TrackingAddressModel, BaseTrackingAddressModel.TrackingAddressHolder> boundListener;
  /**
   * When set, it is notified of visibility state changes before the base class.
   */
  private OnModelVisibilityStateChangedListener<TrackingAddressModel, BaseTrackingAddressModel.TrackingAddressHolder> unboundListener;

  @Override
  protected BaseTrackingAddressModel.TrackingAddressHolder createNewHolder(ViewParent parent) {
    return new BaseTrackingAddressModel.TrackingAddressHolder();
  }

  @Override
  public void handlePostBind(BaseTrackingAddressModel.TrackingAddressHolder object, int index) {
    if (boundListener != null) {
      // The listener runs before validation, so an address change made inside it is caught.
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, BaseTrackingAddressModel.TrackingAddressHolder holder,
      int position) {
    // Reports a setOrderAddress call made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TrackingAddressModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TrackingAddressModel id(CharSequence key) {
    // Returns this model so that id can be chained with setOrderAddress.
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, BaseTrackingAddressModel.TrackingAddressHolder object) {
    super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int height, BaseTrackingAddressModel.TrackingAddressHolder object) {
    if (unboundListener != null) {
      unboundListener.onVisibilityStateChanged(this, object, height);
    }
    super.onVisibilityStateChanged(height, object);
  }

  @Override
  public TrackingAddressModel setOrderAddress(UserAddress orderAddress) {
    onMutation();
    // onMutation first lets Epoxy object if the model was already added.
    this.orderAddress = orderAddress;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Taking the snapshot after registration sets the baseline hash for the later bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(BaseTrackingAddressModel.TrackingAddressHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_tracking_address;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TrackingAddressModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TrackingAddressModel that = (TrackingAddressModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Null-safe: two null addresses are equal, a null against a value is not, and otherwise
    // UserAddress.equals decides.
    if (orderAddress != null ? !orderAddress.equals(that.orderAddress) : that.orderAddress != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0; // unused listener slot
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + 0; // unused listener slot
    // Uses UserAddress.hashCode, so two addresses that are equal but hash differently would break
    // the equals and hashCode contract.
    result = 31 * result + (orderAddress != null ? orderAddress.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the address using UserAddress's own toString, followed by the base class's text.
    return "TrackingAddressModel_{"
        + "orderAddress=" + orderAddress
        + "}"
        + super.toString();
  }
}
