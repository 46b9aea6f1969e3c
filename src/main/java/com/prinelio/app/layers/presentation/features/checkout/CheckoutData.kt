/*
 * Holds the checkout screen's state as one immutable-style data class. Loads such as saved cards
 * and wallet amounts are wrapped in Async values, and plain flags record which payment methods are
 * allowed or selected and which actions are loading. The walletCoverage property derives whether
 * the wallet covers the user's share from two of those Async values.
 */
package com.prinelio.app.layers.presentation.features.checkout

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import app.payment.CreditCardDomain

/**
 * The defaults start with cash selected, cash and card allowed and the wallet not allowed, until
 * other values are copied in.
 */
data class CheckoutData(
    val creditCardList: Async<List<CreditCardDomain>> = Uninitialized,
    val walletBalance: Async<Double> = Uninitialized,
    val usedWalletBalance: Async<Double> = Uninitialized,
    val userShareBeforeWalletDiscount: Async<Double> = Uninitialized,
    val walletChecked: Async<Boolean> = Uninitialized,

    var selectedPaymentCreditCard: CreditCardDomain? = null,
    var isDefaultPaymentMethodSetForFirstTime: Boolean = false,
    val isLoadingWallet: Boolean = false,

    val canPayWithWallet: Boolean = false,
    val canPayWithCash: Boolean = true,
    val canPayWithCreditCard: Boolean = true,
    val showWalletForIndividual: Boolean = true,
    val isCashMethodSelected: Boolean = true,
    val addNewCardLoading: Boolean = false,
    val updatePaymentLoading: Boolean = false,
    val userBasketType: CheckoutController.CheckoutRole? = null,
    val totalAfterDiscount: Double = 0.0,

    ) {
    // Compares the whole-unit wallet balance with the user's share before the wallet discount.
    val walletCoverage: CheckoutController.WalletCoverage get() {
        // Any state other than Success on either value gives NoWalletAtAll.
        return if (walletBalance is Success && userShareBeforeWalletDiscount is Success) {
            // Both amounts are truncated to whole units before comparing. For example, a balance
            // of 49.9 against a share of 49.2 compares 49 with 49 and yields FullCovered.
            if (walletBalance()!!.toInt() >= userShareBeforeWalletDiscount()!!.toInt()) {
                CheckoutController.WalletCoverage.FullCovered
            } else {
                // A balance below one whole unit truncates to 0, so 0.5 against a share of 10.0
                // yields NoWalletAtAll rather than PartiallyCover.
                if (walletBalance()!!.toInt() >= 1 && walletBalance()!!.toInt() < userShareBeforeWalletDiscount()!!.toInt()) CheckoutController.WalletCoverage.PartiallyCover
                else CheckoutController.WalletCoverage.NoWalletAtAll
            }
        } else CheckoutController.WalletCoverage.NoWalletAtAll
    }

}
