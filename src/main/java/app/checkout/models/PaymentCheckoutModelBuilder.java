package app.checkout.models;

import com.prinelio.app.layers.presentation.features.checkout.CheckoutController;

import app.payment.CreditCardDomain;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Fluent builder for the payment checkout model. Every setter returns the builder so calls can be
 * chained, and implementations narrow the return type to themselves.
 */
public interface PaymentCheckoutModelBuilder {
    PaymentCheckoutModelBuilder id(CharSequence id);

    PaymentCheckoutModelBuilder setCanPayWithCash(boolean canPayWithCash);

    PaymentCheckoutModelBuilder setCanPayWithCreditCard(boolean canPayWithCreditCard);

    PaymentCheckoutModelBuilder setCanPayWithWallet(boolean canPayWithWallet);

    PaymentCheckoutModelBuilder setCard(CreditCardDomain card);

    PaymentCheckoutModelBuilder setCashChecked(boolean cashPaymentMethod);

    PaymentCheckoutModelBuilder setCashEnabled(boolean cashPaymentMethod);

    /**
     * The listener receives the card involved and its new checked state.
     */
    PaymentCheckoutModelBuilder setCheckedChangeListener(Function2<? super CreditCardDomain, ? super Boolean, Unit> listener);

    PaymentCheckoutModelBuilder setCheckedPaymentCard(CreditCardDomain checkedPaymentCard);

    PaymentCheckoutModelBuilder setLoading(boolean loading);

    PaymentCheckoutModelBuilder setLoadingWallet(boolean loadingWallet);

    /**
     * A no-argument callback, invoked without any payment details.
     */
    PaymentCheckoutModelBuilder setRetryListener(Function0<Unit> retryListener);

    PaymentCheckoutModelBuilder setUpdatePaymentLoading(boolean updatePaymentLoading);

    PaymentCheckoutModelBuilder setWalletCoverageStatus(CheckoutController.WalletCoverage coverage);
}
