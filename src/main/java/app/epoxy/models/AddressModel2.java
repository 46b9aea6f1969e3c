package app.epoxy.models;

import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;
import com.prinelio.datasource.local.model.UserAddress;

import functions.Function0;

import app.holder.ViewBindingHolder;

import runtime.Unit;

/**
 * Address row. Equality uses the address value and whether the click listener is set.
 */
public class AddressModel2 extends AddressModel implements com.airbnb.epoxy.d0_2<ViewBindingHolder>, AddressModelBuilder {
  private com.airbnb.epoxy.v0_2<AddressModel2, ViewBindingHolder> bindListener;

  private com.airbnb.epoxy.y0_2<AddressModel2, ViewBindingHolder> visibilityListener;

  @Override
  public void n5(ViewBindingHolder holder) {
    super.n5(holder);
  }

  @Override
  public void J4(com.airbnb.epoxy.q_2 controller) {
    super.J4(controller);
    K4(controller);
  }

  /**
   * e5 precedes the write, and the given address reference is kept as is.
   */
  @Override
  public AddressModel2 setAddress(UserAddress address) {
    e5();
    this.address = address;
    return this;
  }

  @Override
  public void n0(ViewBindingHolder holder, int position) {
    if (bindListener != null) {
      bindListener.a(this, holder, position);
    }
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void w4(z_2 viewHolder, ViewBindingHolder holder, int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AddressModel2 W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public AddressModel2 setOnAddressClick(Function0<Unit> onAddressClicked) {
    e5();
    this.onAddressClicked = onAddressClicked;
    return this;
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
    super.h5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int P4() {
    return R.layout.row_address;
  }

  @Override
  public void i5(int visibilityState, ViewBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, visibilityState);
    }
    super.i5(visibilityState, holder);
  }

  /**
   * Delegates to W4, so the object returned is this AddressModel2, typed as the builder.
   */
  @Override
  public AddressModelBuilder id(long id) {
    return W4(id);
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
    // The address is compared with its own equals; null matches only null.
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
    // Example: super hash h, no listeners, null address and no click gives h*31^6 = h*887503681,
    // wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (onAddressClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The log prefix reads AddressModel_, not AddressModel2.
    return "AddressModel_{"
        + "address=" + address
        + "}"
        + super.toString();
  }
}
