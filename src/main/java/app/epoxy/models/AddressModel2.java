/*
 * Epoxy model for an address row inflated from row_address, holding a UserAddress and an
 * address-click callback on top of AddressModel. Callers chain id, address and setOnAddressClick,
 * then add it to a controller, which records its state for debug validation. Both bind hooks check
 * that the recorded state still holds, and an optional bind listener runs between them. Equality
 * uses the address's own equals but treats callbacks and listeners only as set or unset.
 */
package app.epoxy.models;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.UserAddress;

import kotlin.jvm.functions.Function0;

import app.holder.ViewBindingHolder;

import kotlin.Unit;

public class AddressModel2 extends AddressModel implements com.airbnb.epoxy.GeneratedModel<ViewBindingHolder>, AddressModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<AddressModel2, ViewBindingHolder> bindListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<AddressModel2, ViewBindingHolder> visibilityListener;

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Registration for validation follows super.addTo, so the recorded state belongs to a model
    // that is already attached.
    addWithDebugValidation(controller);
  }

  /**
   * onMutation() precedes the write, and the given address reference is kept as is.
   */
  @Override
  public AddressModel2 address(UserAddress address) {
    onMutation();
    this.address = address;
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
    // Reports any change to address or the callbacks made after the model was added and before
    // this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AddressModel2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AddressModel2 setOnAddressClick(Function0<Unit> onAddressClicked) {
    onMutation();
    // Only whether this callback is set affects equals and hashCode, so swapping one lambda for
    // another does not make the model differ.
    this.onAddressClicked = onAddressClicked;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.row_address;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      // The listener gets the state before the parent does; a null listener is simply skipped.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AddressModel2)) return false;
    if (!super.equals(o)) return false;
    AddressModel2 that = (AddressModel2) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Both addresses null counts as equal; otherwise UserAddress.equals decides.
    if (address != null ? !address.equals(that.address) : that.address != null) {
      return false;
    }
    if ((onAddressClicked == null) != (that.onAddressClicked == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    // A null address contributes 0, so with no listeners and no callback the hash is 28629151
    // times the parent hash.
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (onAddressClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The address is printed with its own toString, or as "null" when unset.
    return "AddressModel_{"
        + "address=" + address
        + "}"
        + super.toString();
  }
}
