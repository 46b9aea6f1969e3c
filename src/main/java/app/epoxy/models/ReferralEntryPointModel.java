/*
 * Epoxy model for a referral entry row inflated from row_discovery_entry_point, built on
 * DiscoveryReferralModel with its own holder type. Its only settable state here is an action-click
 * callback, written into the parent's onClicked field. Callers chain id and setOnActionClick, and
 * addTo attaches the model and registers it for validation. The pre- and post-bind hooks check the
 * state is unchanged, and visibility events reach an optional listener before the parent.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.prinelio.app.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public class ReferralEntryPointModel extends DiscoveryReferralModel implements com.airbnb.epoxy.GeneratedModel<DiscoveryReferralModel.DiscoveryReferralHolder>, ReferralEntryPointModelBuilder {
  private com.airbnb.epoxy.OnModelBoundListener<ReferralEntryPointModel, DiscoveryReferralModel.DiscoveryReferralHolder> bindListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ReferralEntryPointModel, DiscoveryReferralModel.DiscoveryReferralHolder> visibilityListener;

  @Override
  public void unbind(DiscoveryReferralModel.DiscoveryReferralHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected DiscoveryReferralModel.DiscoveryReferralHolder createNewHolder(ViewParent parent) {
    // Each view for this model gets a fresh DiscoveryReferralHolder.
    return new DiscoveryReferralModel.DiscoveryReferralHolder();
  }

  @Override
  public void handlePostBind(DiscoveryReferralModel.DiscoveryReferralHolder holder, int position) {
    // The listener runs before validateStateHasNotChangedSinceAdded gets the bind-call message.
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DiscoveryReferralModel.DiscoveryReferralHolder holder,
      int position) {
    // Reports a change made between addTo and this bind, before any view is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ReferralEntryPointModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReferralEntryPointModel id(CharSequence idString) {
    super.id(idString);
    return this;
  }

  @Override
  public ReferralEntryPointModel setOnActionClick(
      Function0<Unit> onActionClick) {
    onMutation();
    // The action callback lands in the parent's onClicked field after onMutation() runs.
    this.onClicked = onActionClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DiscoveryReferralModel.DiscoveryReferralHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo, so the recorded baseline is the attached model's state.
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DiscoveryReferralModel.DiscoveryReferralHolder holder) {
    if (visibilityListener != null) {
      // The listener gets the state first; a null listener is skipped and the parent still runs.
      visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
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
    // Only whether onClicked is set matters, so two different non-null callbacks compare equal.
    if ((onClicked == null) != (that.onClicked == null)) {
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
    // With parent hash h and no listeners, a set callback gives 28629151*h + 1, wrapping on int
    // overflow.
    result = 31 * result + (onClicked != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces stay empty because this class prints no fields; the parent's text follows.
    return "ReferralEntryPointModel_{"
        + "}"
        + super.toString();
  }
}
