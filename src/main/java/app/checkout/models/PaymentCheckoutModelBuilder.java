/*
 * Chained setter contract for the payment row, implemented by IndividualPaymentCheckoutModel,
 * whose overrides return the model itself. Each method returns a builder so setups can be written
 * as a single chain.
 */
package app.checkout.models;

import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import app.payment.CreditCardDomain;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface PaymentCheckoutModelBuilder {
    PaymentCheckoutModelBuilder id(CharSequence id);

    PaymentCheckoutModelBuilder canPayWithCash(boolean canPayWithCash);

    PaymentCheckoutModelBuilder canPayWithCreditCard(boolean canPayWithCreditCard);

    PaymentCheckoutModelBuilder canPayWithWallet(boolean canPayWithWallet);

    PaymentCheckoutModelBuilder card(CreditCardDomain card);

    PaymentCheckoutModelBuilder cashChecked(boolean cashPaymentMethod);

    PaymentCheckoutModelBuilder cashEnabled(boolean cashPaymentMethod);

    /**
     * The listener receives the CreditCardDomain and a Boolean, and returns Unit.
     */
    PaymentCheckoutModelBuilder onCheckChangeListener(Function2<? super CreditCardDomain, ? super Boolean, Unit> listener);

    PaymentCheckoutModelBuilder checkedPaymentCard(CreditCardDomain checkedPaymentCard);

    PaymentCheckoutModelBuilder loading(boolean loading);

    PaymentCheckoutModelBuilder loadingWallet(boolean loadingWallet);

    /**
     * The callback takes no arguments.
     */
    PaymentCheckoutModelBuilder retryListener(Function0<Unit> retryListener);

    PaymentCheckoutModelBuilder updatePaymentLoading(boolean updatePaymentLoading);

    /**
     * The coverage type is nested in CheckoutController.
     */
    PaymentCheckoutModelBuilder walletCoverageStatus(CheckoutController.WalletCoverage coverage);
}
