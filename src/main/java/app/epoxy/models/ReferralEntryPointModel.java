package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.z_2;
import com.prinelio.app.R;

import functions.Function0;

import runtime.Unit;

/**
 * Referral entry-point row. Its own state is only the click callback, stored in the inherited
 * onClick.
 */
public class ReferralEntryPointModel extends DiscoveryReferralModel implements com.airbnb.epoxy.d0_2<DiscoveryReferralModel.DiscoveryReferralHolder>, ReferralEntryPointModelBuilder {
  private com.airbnb.epoxy.v0_2<ReferralEntryPointModel, DiscoveryReferralModel.DiscoveryReferralHolder> bindListener;

  private com.airbnb.epoxy.y0_2<ReferralEntryPointModel, DiscoveryReferralModel.DiscoveryReferralHolder> visibilityListener;

  @Override
  public void n5(DiscoveryReferralModel.DiscoveryReferralHolder holder) {
    super.n5(holder);
  }

  @Override
  protected DiscoveryReferralModel.DiscoveryReferralHolder s5(ViewParent parent) {
    return new DiscoveryReferralModel.DiscoveryReferralHolder();
  }

  @Override
  public void n0(DiscoveryReferralModel.DiscoveryReferralHolder holder, int position) {
    // The listener runs before o5 gets the bind-call message.
    if (bindListener != null) {
      bindListener.a(this, holder, position);
    }
    o5("The model was changed during the bind call.", position);
  }

  @Override
  public void w4(z_2 viewHolder, DiscoveryReferralModel.DiscoveryReferralHolder holder,
      int position) {
    o5("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ReferralEntryPointModel W4(long id) {
    super.W4(id);
    return this;
  }

  @Override
  public ReferralEntryPointModel id(CharSequence idString) {
    super.X4(idString);
    return this;
  }

  /**
   * The builder calls this setOnActionClick; the value goes into onClick, which equals and
   * hashCode test only by presence.
   */
  @Override
  public ReferralEntryPointModel setOnActionClick(
      Function0<Unit> onActionClick) {
    e5();
    this.onClick = onActionClick;
    return this;
  }

  @Override
  public void h5(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DiscoveryReferralModel.DiscoveryReferralHolder holder) {
    super.h5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void J4(com.airbnb.epoxy.q_2 controller) {
    super.J4(controller);
    K4(controller);
  }

  @Override
  public void i5(int visibilityState,
      DiscoveryReferralModel.DiscoveryReferralHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, visibilityState);
    }
    super.i5(visibilityState, holder);
  }

  @Override
  protected int P4() {
    return R.layout.row_discovery_entry_point;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReferralEntryPointModel)) return false;
    if (!super.equals(o)) return false;
    ReferralEntryPointModel that = (ReferralEntryPointModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: super hash h, both listeners null, onClick set gives h*31^5 + 1 = h*28629151 + 1,
    // wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot
    result = 31 * result;
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists no fields of its own; onClick is left out.
    return "ReferralEntryPointModel_{"
        + "}"
        + super.toString();
  }
}
