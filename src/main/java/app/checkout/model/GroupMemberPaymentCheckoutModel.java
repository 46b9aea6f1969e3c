/*
 * Epoxy model for a checkout row that shows a payment card, built on PaymentMethodItem and drawn
 * with the model_payment_checkout layout. Each data setter calls onMutation and then stores its
 * value through a PaymentMethodItem setter or a callback field, before addTo places the model in
 * an EpoxyController. The pre-bind and post-bind hooks check that the state recorded when the
 * model was added has not changed since. equals, hashCode and toString cover the same stored
 * values and compare the callbacks only by whether they are set.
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

import app.payment.CreditCardDomain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class GroupMemberPaymentCheckoutModel extends PaymentMethodItem
    implements
    GeneratedModel<ViewBindingHolder>,
    GroupMemberPaymentCheckoutModelBuilder {
  /**
   * Receives the model, holder and position after each bind; equals and hashCode only look at
   * whether it is set.
   */
  private OnModelBoundListener<GroupMemberPaymentCheckoutModel, ViewBindingHolder> onBindListener_epoxyGeneratedModel;
  /**
   * Called from onVisibilityStateChanged with the model, holder and orientation; as with the bind
   * listener, only whether it is set counts toward equality.
   */
  private OnModelVisibilityStateChangedListener<GroupMemberPaymentCheckoutModel, ViewBindingHolder> onUnbindListener_epoxyGeneratedModel;

  @Override
  public void handlePostBind(final ViewBindingHolder holder, final int position) {
    // The listener runs before the check, so a listener that changes bound state makes the check
    // below fail.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ViewBindingHolder holder,
      int position) {
    // Fails when the hash of the model's state no longer matches the one recorded when it was
    // added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GroupMemberPaymentCheckoutModel id(long id) {
    // id and setIdentifier pass straight to the base id setters without onMutation; the base class
    // turns a CharSequence id into a numeric one.
    super.id(id);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel setIdentifier(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel paymentOptionEnabled(boolean paymentOptionEnabled) {
    // The flag is stored through setShowChangeButton and read back with getShowChangeButton in
    // equals, hashCode and toString.
    onMutation();
    super.setShowChangeButton(paymentOptionEnabled);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel walletChecked(boolean walletChecked) {
    onMutation();
    // walletChecked is kept in the base class as WalletLocked.
    super.setWalletLocked(walletChecked);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_payment_checkout;
  }

  @Override
  public GroupMemberPaymentCheckoutModel loadingWallet(boolean loadingWallet) {
    onMutation();
    // loadingWallet is kept as WalletDisabled.
    super.setWalletDisabled(loadingWallet);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel checkedPaymentCard(
      CreditCardDomain checkedPaymentCard) {
    onMutation();
    // The selected card and the shown card set by card() are separate values, and either may be
    // null; equals compares both with a null-safe equals.
    super.setSelectedPaymentMethod(checkedPaymentCard);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel card(CreditCardDomain card) {
    onMutation();
    super.setPaymentMethod(card);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel onCardClickListener(
      Function0<Unit> onCardClicked) {
    onMutation();
    // Callbacks are assigned to fields directly rather than through a base setter. Only whether
    // each one is null counts toward equality, so replacing one lambda with another leaves the
    // model equal.
    this.onChangeClicked = onCardClicked;
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel walletCoverageStatus(
      CheckoutController.WalletCoverage walletCoverageStatus) {
    onMutation();
    super.setWalletState(walletCoverageStatus);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel canPayWithWallet(boolean canPayWithWallet) {
    onMutation();
    // canPayWithWallet is stored as HideWalletInfo, and the value passes through unchanged.
    super.setHideWalletInfo(canPayWithWallet);
    return this;
  }

  @Override
  public GroupMemberPaymentCheckoutModel onCardSelectedListener(
      Function1<? super CreditCardDomain, Unit> onCardSelected) {
    onMutation();
    // Compared the same way as onChangeClicked, by presence only.
    this.onPaymentSelected = onCardSelected;
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // super.addTo runs first; addWithDebugValidation then records the current state that the bind
    // hooks compare against.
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
    if (!(o instanceof GroupMemberPaymentCheckoutModel)) return false;
    if (!super.equals(o)) return false;
    GroupMemberPaymentCheckoutModel that = (GroupMemberPaymentCheckoutModel) o;
    // Listeners match when both are set or both are null; their identities are never compared.
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onPaymentSelected == null) != (that.onPaymentSelected == null)) {
      return false;
    }
    if ((onChangeClicked == null) != (that.onChangeClicked == null)) {
      return false;
    }
    // Object values match when both are null or when equals holds; a single null means the models
    // differ.
    if (this.getWalletState() != null ? !this.getWalletState().equals(that.getWalletState()) : that.getWalletState() != null) {
      return false;
    }
    if (this.getWalletLocked() != that.getWalletLocked()) {
      return false;
    }
    if (this.getSelectedPaymentMethod() != null ? !this.getSelectedPaymentMethod().equals(that.getSelectedPaymentMethod()) : that.getSelectedPaymentMethod() != null) {
      return false;
    }
    if (this.getPaymentMethod() != null ? !this.getPaymentMethod().equals(that.getPaymentMethod()) : that.getPaymentMethod() != null) {
      return false;
    }
    if (this.getWalletDisabled() != that.getWalletDisabled()) {
      return false;
    }
    if (this.getHideWalletInfo() != that.getHideWalletInfo()) {
      return false;
    }
    if (this.getShowChangeButton() != that.getShowChangeButton()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each slot multiplies the running value by 31 and adds a term. A set listener adds 1, so a
    // model with only onPaymentSelected set differs in that slot from one with no callbacks, which
    // mirrors the presence-only test in equals.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0; // slot of a listener this model does not hold
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0; // slot of a listener this model does not hold
    result = 31 * result + (onPaymentSelected != null ? 1 : 0);
    result = 31 * result + (onChangeClicked != null ? 1 : 0);
    result = 31 * result + (getWalletState() != null ? getWalletState().hashCode() : 0);
    result = 31 * result + (getWalletLocked() ? 1 : 0);
    result = 31 * result + (getSelectedPaymentMethod() != null ? getSelectedPaymentMethod().hashCode() : 0);
    result = 31 * result + (getPaymentMethod() != null ? getPaymentMethod().hashCode() : 0);
    result = 31 * result + (getWalletDisabled() ? 1 : 0);
    result = 31 * result + (getHideWalletInfo() ? 1 : 0);
    result = 31 * result + (getShowChangeButton() ? 1 : 0);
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
    // Values are printed under their builder names, so walletChecked shows getWalletLocked; the
    // base class text follows.
    return "GroupMemberPaymentCheckoutModel_{" +
        "walletCoverageStatus=" + getWalletState() +
        ", walletChecked=" + getWalletLocked() +
        ", checkedPaymentCard=" + getSelectedPaymentMethod() +
        ", card=" + getPaymentMethod() +
        ", loadingWallet=" + getWalletDisabled() +
        ", canPayWithWallet=" + getHideWalletInfo() +
        ", paymentOptionEnabled=" + getShowChangeButton() +
        "}" + super.toString();
  }
}
