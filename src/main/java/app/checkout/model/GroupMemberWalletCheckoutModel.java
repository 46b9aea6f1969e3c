/*
 * Epoxy model for a checkout wallet row, built on WalletItem and drawn with the
 * model_wallet_checkout layout. Each data setter calls onMutation and then stores an amount, a
 * flag, the coverage status or a Boolean selection callback in WalletItem, before addTo adds the
 * model to an EpoxyController. The bind hooks check that the state hash recorded at add time still
 * holds. equals and hashCode compare the double amounts bit by bit.
 */
package app.checkout.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import app.holder.ViewBindingHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class GroupMemberWalletCheckoutModel extends WalletItem
    implements
    GeneratedModel<ViewBindingHolder>,
    GroupMemberWalletCheckoutModelBuilder {
  /**
   * Receives the model, holder and position after each bind; only its presence counts in equals
   * and hashCode.
   */
  private OnModelBoundListener<GroupMemberWalletCheckoutModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
  /**
   * Called from onVisibilityStateChanged; only its presence counts in equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener<GroupMemberWalletCheckoutModel, ViewBindingHolder> onUnbindListener_epoxyGeneratedModel;

  @Override
  public void handlePostBind(final ViewBindingHolder holder, final int position) {
    // The listener runs before the check, so a state change it makes causes the check below to
    // fail.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder,
      int position) {
    // Fails when the model's state hash differs from the one recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GroupMemberWalletCheckoutModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel setIdentifier(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel userShareBeforeWalletDiscount(
      double userShareBeforeWalletDiscount) {
    onMutation();
    // userShareBeforeWalletDiscount is stored as TotalAmount and totalAfterDiscount as
    // RemainingAmount. Neither amount is derived from the other here, so callers supply both.
    super.setTotalAmount(userShareBeforeWalletDiscount);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_wallet_checkout;
  }

  @Override
  public GroupMemberWalletCheckoutModel usedWalletBalance(double usedWalletBalance) {
    onMutation();
    super.setUsedWalletBalance(usedWalletBalance);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel walletBalance(double walletBalance) {
    onMutation();
    super.setWalletBalance(walletBalance);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel walletCoverageStatus(
      CheckoutController.WalletCoverage walletCoverageStatus) {
    onMutation();
    super.setWalletState(walletCoverageStatus);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel loadingWallet(boolean loadingWallet) {
    onMutation();
    super.setWalletDisabled(loadingWallet);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel totalAfterDiscount(double totalAfterDiscount) {
    onMutation();
    super.setRemainingAmount(totalAfterDiscount);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel walletChecked(boolean walletChecked) {
    onMutation();
    // walletChecked is kept here as WalletUsed, whereas the payment model keeps it as
    // WalletLocked.
    super.setWalletUsed(walletChecked);
    return this;
  }

  @Override
  public GroupMemberWalletCheckoutModel onWalletSelectedListener(
      Function1<? super Boolean, Unit> onWalletSelected) {
    onMutation();
    // Only whether the callback is set counts in equals and hashCode.
    this.onWalletSelected = onWalletSelected;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // Base addTo runs first; addWithDebugValidation then records the state checked at bind time.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GroupMemberWalletCheckoutModel)) return false;
    if (!super.equals(o)) return false;
    GroupMemberWalletCheckoutModel that = (GroupMemberWalletCheckoutModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onWalletSelected == null) != (that.onWalletSelected == null)) {
      return false;
    }
    // Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, so a balance of
    // -0.0 does not match 0.0. This keeps equals consistent with the bit-based hash below.
    if (Double.compare(that.getWalletBalance(), getWalletBalance()) != 0) {
      return false;
    }
    if (Double.compare(that.getUsedWalletBalance(), getUsedWalletBalance()) != 0) {
      return false;
    }
    if (getWalletState() != null ? !getWalletState().equals(that.getWalletState()) : that.getWalletState() != null) {
      return false;
    }
    if (Double.compare(that.getTotalAmount(), getTotalAmount()) != 0) {
      return false;
    }
    if (getWalletUsed() != that.getWalletUsed()) {
      return false;
    }
    if (getWalletDisabled() != that.getWalletDisabled()) {
      return false;
    }
    if (Double.compare(that.getRemainingAmount(), getRemainingAmount()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0; // slot of a listener this model does not hold
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0; // slot of a listener this model does not hold
    result = 31 * result + (onWalletSelected != null ? 1 : 0);
    // Folds the 64-bit pattern into an int by XORing its two halves, as Double.hashCode does. For
    // example, 0.0 gives 0, while -0.0, whose only set bit is the sign, gives 0x80000000.
    result = 31 * result + (int) (Double.doubleToLongBits(getWalletBalance()) ^ (Double.doubleToLongBits(getWalletBalance()) >>> 32));
    result = 31 * result + (int) (Double.doubleToLongBits(getUsedWalletBalance()) ^ (Double.doubleToLongBits(getUsedWalletBalance()) >>> 32));
    result = 31 * result + (getWalletState() != null ? getWalletState().hashCode() : 0);
    result = 31 * result + (int) (Double.doubleToLongBits(getTotalAmount()) ^ (Double.doubleToLongBits(getTotalAmount()) >>> 32));
    result = 31 * result + (getWalletUsed() ? 1 : 0);
    result = 31 * result + (getWalletDisabled() ? 1 : 0);
    result = 31 * result + (int) (Double.doubleToLongBits(getRemainingAmount()) ^ (Double.doubleToLongBits(getRemainingAmount()) >>> 32));
    return result;
  }

  @Override
  public void onVisibilityChanged(float visibleWidthPercent, float visibleHeightPercent, int visibleWidthDiff, int visibleHeightDiff, ViewBindingHolder holder) {
    super.onVisibilityChanged(visibleWidthPercent, visibleHeightPercent, visibleWidthDiff, visibleHeightDiff, holder);
  }

  @Override
  public void onVisibilityStateChanged(int orientation, ViewBindingHolder holder) {
    // The listener is told about the new state before the base class handles it.
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, orientation);
    }
    super.onVisibilityStateChanged(orientation, holder);
  }

  @Override
  public String toString() {
    // Fields are printed under their builder names, such as userShareBeforeWalletDiscount for
    // getTotalAmount, followed by the base class text.
    return "GroupMemberWalletCheckoutModel_{" +
        "walletBalance=" + getWalletBalance() +
        ", usedWalletBalance=" + getUsedWalletBalance() +
        ", walletCoverageStatus=" + getWalletState() +
        ", userShareBeforeWalletDiscount=" + getTotalAmount() +
        ", walletChecked=" + getWalletUsed() +
        ", loadingWallet=" + getWalletDisabled() +
        ", totalAfterDiscount=" + getRemainingAmount() +
        "}" + super.toString();
  }
}
