/*
 * Tops up the wallet by forwarding the request to CardRepository.topUpWallet; the Completable
 * reports only success or failure and carries no value.
 */
package payments

import app.cards.CardRepository
import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import io.reactivex.Completable

class TopUpWalletUseCase(private val paymentsDataSource: CardRepository) {

    fun topUp(topUpWalletRequest: TopUpWalletRequest): Completable {
        return paymentsDataSource.topUpWallet(topUpWalletRequest)
    }
}
