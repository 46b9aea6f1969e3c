/*
 * Wallet check-out callback that tracks the click, marks the deposit announcement as shown, then
 * sets the wallet as checked.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryWalletRefreshAction(
    private val fragment: DeliveryFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.trackCheckItOutWallet()
        fragment.markDepositAnnouncementShown()
        fragment.deliveryViewModel.setWalletChecked(true)
    }
}
