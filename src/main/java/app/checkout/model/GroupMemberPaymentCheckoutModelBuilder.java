package app.checkout.model;

import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import ht.v_2;

import app.payment.CreditCardDomain;

import tt.a_2;
import tt.l_2;

/**
 * Chained setters for the payment row model. Several names differ from the fields they set, for
 * example setCanPayWithWallet sets hideWalletInfo.
 */
public interface GroupMemberPaymentCheckoutModelBuilder {

  GroupMemberPaymentCheckoutModelBuilder setCanPayWithWallet(boolean canPayWithWallet);

  GroupMemberPaymentCheckoutModelBuilder setOnCardClickListener(
      a_2<v_2> onCardClicked);

  GroupMemberPaymentCheckoutModelBuilder setCheckedPaymentCard(CreditCardDomain checkedPaymentCard);

  GroupMemberPaymentCheckoutModelBuilder setCard(CreditCardDomain card);

  GroupMemberPaymentCheckoutModelBuilder setOnCardSelectedListener(
      l_2<? super CreditCardDomain, v_2> onCardSelected);

  /**
   * Sets the model id, which is what distinguishes this row from others in the list.
   */
  GroupMemberPaymentCheckoutModelBuilder setIdentifier(CharSequence id);

  GroupMemberPaymentCheckoutModelBuilder setLoadingWallet(boolean loadingWallet);

  GroupMemberPaymentCheckoutModelBuilder setWalletChecked(boolean walletChecked);

  GroupMemberPaymentCheckoutModelBuilder setPaymentOptionEnabled(boolean paymentOptionEnabled);

  GroupMemberPaymentCheckoutModelBuilder setWalletCoverageStatus(
      CheckoutController.WalletCoverage walletCoverageStatus);
}
