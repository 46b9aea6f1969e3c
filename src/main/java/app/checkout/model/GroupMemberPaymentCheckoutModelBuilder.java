/*
 * Builder contract for the payment checkout row, in which each method sets one value and returns
 * the builder for chaining. GroupMemberPaymentCheckoutModel implements it with covariant return
 * types, so callers get the concrete model back.
 */
package app.checkout.model;

import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import kotlin.Unit;

import app.payment.CreditCardDomain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface GroupMemberPaymentCheckoutModelBuilder {

  GroupMemberPaymentCheckoutModelBuilder canPayWithWallet(boolean canPayWithWallet);

  /**
   * Callback for a tap on the card; the model keeps it as onChangeClicked.
   */
  GroupMemberPaymentCheckoutModelBuilder onCardClickListener(
      Function0<Unit> onCardClicked);

  GroupMemberPaymentCheckoutModelBuilder checkedPaymentCard(CreditCardDomain checkedPaymentCard);

  GroupMemberPaymentCheckoutModelBuilder card(CreditCardDomain card);

  /**
   * Receives the chosen CreditCardDomain; the model keeps it as onPaymentSelected.
   */
  GroupMemberPaymentCheckoutModelBuilder onCardSelectedListener(
      Function1<? super CreditCardDomain, Unit> onCardSelected);

  GroupMemberPaymentCheckoutModelBuilder setIdentifier(CharSequence id);

  GroupMemberPaymentCheckoutModelBuilder loadingWallet(boolean loadingWallet);

  GroupMemberPaymentCheckoutModelBuilder walletChecked(boolean walletChecked);

  GroupMemberPaymentCheckoutModelBuilder paymentOptionEnabled(boolean paymentOptionEnabled);

  GroupMemberPaymentCheckoutModelBuilder walletCoverageStatus(
      CheckoutController.WalletCoverage walletCoverageStatus);
}
