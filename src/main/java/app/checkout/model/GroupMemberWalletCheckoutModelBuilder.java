/*
 * Builder contract for the wallet checkout row, in which each method sets one value and returns
 * the builder for chaining. GroupMemberWalletCheckoutModel implements it and returns itself.
 */
package app.checkout.model;

import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface GroupMemberWalletCheckoutModelBuilder {

  /**
   * Amount before the wallet is applied; the model stores it as TotalAmount.
   */
  GroupMemberWalletCheckoutModelBuilder userShareBeforeWalletDiscount(
      double userShareBeforeWalletDiscount);

  GroupMemberWalletCheckoutModelBuilder setIdentifier(CharSequence id);

  GroupMemberWalletCheckoutModelBuilder usedWalletBalance(double usedWalletBalance);

  /**
   * Called with a Boolean; the model keeps it as onWalletSelected.
   */
  GroupMemberWalletCheckoutModelBuilder onWalletSelectedListener(
      Function1<? super Boolean, Unit> onWalletSelected);

  GroupMemberWalletCheckoutModelBuilder loadingWallet(boolean loadingWallet);

  GroupMemberWalletCheckoutModelBuilder walletBalance(double walletBalance);

  GroupMemberWalletCheckoutModelBuilder totalAfterDiscount(double totalAfterDiscount);

  GroupMemberWalletCheckoutModelBuilder walletChecked(boolean walletChecked);

  GroupMemberWalletCheckoutModelBuilder walletCoverageStatus(
      CheckoutController.WalletCoverage walletCoverageStatus);
}
