package app.checkout.model;

import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import ht.v_2;

import tt.l_2;

/**
 * Chained setters for the wallet row model. Amounts are doubles, and names differ from the stored
 * fields.
 */
public interface GroupMemberWalletCheckoutModelBuilder {

  /**
   * Stored as totalAmount; setTotalAfterDiscount is stored as remainingAmount.
   */
  GroupMemberWalletCheckoutModelBuilder setUserShareBeforeWalletDiscount(
      double userShareBeforeWalletDiscount);

  GroupMemberWalletCheckoutModelBuilder setIdentifier(CharSequence id);

  GroupMemberWalletCheckoutModelBuilder setUsedWalletBalance(double usedWalletBalance);

  GroupMemberWalletCheckoutModelBuilder setOnWalletSelectedListener(
      l_2<? super Boolean, v_2> onWalletSelected);

  GroupMemberWalletCheckoutModelBuilder setLoadingWallet(boolean loadingWallet);

  GroupMemberWalletCheckoutModelBuilder setWalletBalance(double walletBalance);

  GroupMemberWalletCheckoutModelBuilder setTotalAfterDiscount(double totalAfterDiscount);

  GroupMemberWalletCheckoutModelBuilder setWalletChecked(boolean walletChecked);

  GroupMemberWalletCheckoutModelBuilder setWalletCoverageStatus(
      CheckoutController.WalletCoverage walletCoverageStatus);
}
