package com.prinelio.app.layers.presentation.features.checkout

import com.airbnb.mvrx.Async as b_2
import com.airbnb.mvrx.Success as h1_2
import com.airbnb.mvrx.Uninitialized as i1_2
import app.payment.CreditCardDomain

data class CheckoutData(
    val creditCardList: b_2<List<CreditCardDomain>> = i1_2,
    val walletBalance: b_2<Double> = i1_2,
    val usedWalletBalance: b_2<Double> = i1_2,
    val userShareBeforeWalletDiscount: b_2<Double> = i1_2,
    val walletChecked: b_2<Boolean> = i1_2,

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
        // Any state other than h1_2 on either value gives NoWalletAtAll.
        return if (walletBalance is h1_2 && userShareBeforeWalletDiscount is h1_2) {
            // Both sides are truncated to whole units first, so a balance of 49.2 against a share
            // of 49.9 compares 49 with 49 and gives FullCovered.
            if (walletBalance()!!.toInt() >= userShareBeforeWalletDiscount()!!.toInt()) {
                CheckoutController.WalletCoverage.FullCovered
            } else {
                // A balance under one whole unit, such as 0.8, truncates to 0 and gives
                // NoWalletAtAll even when the share is larger.
                if (walletBalance()!!.toInt() >= 1 && walletBalance()!!.toInt() < userShareBeforeWalletDiscount()!!.toInt()) CheckoutController.WalletCoverage.PartiallyCover
                else CheckoutController.WalletCoverage.NoWalletAtAll
            }
        } else CheckoutController.WalletCoverage.NoWalletAtAll
    }

}
