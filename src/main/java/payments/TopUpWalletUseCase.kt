package payments

import app.cards.CardRepository
import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import io.reactivex.Completable as b_2

class TopUpWalletUseCase(private val paymentsDataSource: CardRepository) {

    /**
     * The top-up request is forwarded unchanged to the card repository.
     */
    fun topUp(topUpWalletRequest: TopUpWalletRequest): b_2 {
        return paymentsDataSource.topUpWallet(topUpWalletRequest)
    }
}
