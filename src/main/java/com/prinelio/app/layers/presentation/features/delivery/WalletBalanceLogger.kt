/*
 * Publishes the first wallet's balance as the "Wallet Balance" analytics property, replacing
 * existing properties through replaceAll.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.local.model.WalletBean

private object WalletBalanceLogger {
    fun logWalletBalance(walletBeanList: List<WalletBean>) {
        val analyticsParams: MutableMap<String, String> = LinkedHashMap()
        // Wallets after the first in the list are ignored, and an empty list gives null here.
        val walletBalance = walletBeanList.firstOrNull()
        // Without a wallet the balance is recorded as the text "null".
        analyticsParams["Wallet Balance"] = walletBalance?.balance.toString()
        prinelioApplication.applicationInstance.prineLioAnalytics.replaceAll(analyticsParams)
    }
}
