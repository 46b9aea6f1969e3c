/*
 * Implements the card source by passing each call straight to the payment card service. Only the
 * card list is reshaped, from the service's stream into a Single.
 */
package card

import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.CardAddResponse
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Completable
import io.reactivex.Single
import app.config.source.PaymentCardService

class RemoteCardSourceImpl(
    private val api: PaymentCardService
) : RemoteCardSource {

    override fun addCard(addCardRequest: CardAddRequest): Single<CardAddResponse> =
        api.addCard(addCardRequest)

    override fun deleteCard(cardUUID: String): Completable =
        api.deleteCard(cardUUID)

    override fun verifyCard(
        cardUUID: String,
        payload: TransactionVerificationRequest
    ): Single<CreditCard> =
        api.verifyCard(cardUUID, payload)

    override fun setDefaultCard(cardUUID: String): Completable =
        api.setDefaultCard(cardUUID)

    override fun topUpWallet(topUpWalletRequest: TopUpWalletRequest): Completable =
        api.topUpWallet(topUpWalletRequest)

    /**
     * firstOrError takes the first emitted list and then ends the subscription. If the service's
     * stream completes without emitting, the Single fails with NoSuchElementException.
     */
    override fun getCards(): Single<CreditCardsListResponse> =
        api.getCards().firstOrError()
}
