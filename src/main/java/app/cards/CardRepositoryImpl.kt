/*
 * Serves card operations by pure delegation. The network-side calls (add, delete, verify, set
 * default, wallet top-up and card list) forward to remoteSource, and single-card lookup by UUID
 * forwards to localSource. No caching, merging or error mapping happens here, so callers receive
 * the very Single or Completable the chosen source returns, errors included.
 */
package app.cards

import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.CardAddResponse
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Completable
import io.reactivex.Single
import r8.CreditCardSource
import card.RemoteCardSource

class CardRepositoryImpl(
    private val localSource: CreditCardSource,
    private val remoteSource: RemoteCardSource
) : CardRepository {
    override fun addCard(addCardRequest: CardAddRequest): Single<CardAddResponse> {
        return remoteSource.addCard(addCardRequest)
    }

    override fun deleteCard(cardUUID: String): Completable {
        return remoteSource.deleteCard(cardUUID)
    }

    override fun verifyCard(
        cardUUID: String,
        payload: TransactionVerificationRequest
    ): Single<CreditCard> {
        // The verified card arrives from remoteSource and is not written into localSource here, so
        // getCreditCard only sees it if the local store gets it some other way.
        return remoteSource.verifyCard(cardUUID, payload)
    }

    override fun setDefaultCard(cardUUID: String): Completable {
        return remoteSource.setDefaultCard(cardUUID)
    }

    override fun topUpWallet(topUpWalletRequest: TopUpWalletRequest): Completable {
        return remoteSource.topUpWallet(topUpWalletRequest)
    }

    /**
     * This is the only read served from localSource; there is no fallback to remoteSource when the
     * card is absent locally.
     */
    override fun getCreditCard(cardUUID: String): Single<CreditCard> {
        return localSource.getCreditCard(cardUUID)
    }

    /**
     * The full list comes from remoteSource, even though single-card lookup above reads
     * localSource.
     */
    override fun getCards(): Single<CreditCardsListResponse> {
        return remoteSource.getCards()
    }

}
