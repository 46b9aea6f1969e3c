/*
 * Declares the card and wallet calls a remote backend must offer: adding, deleting, verifying and
 * listing cards, choosing a default card and topping up the wallet.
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

interface RemoteCardSource {

    fun addCard(addCardRequest: CardAddRequest): Single<CardAddResponse>

    fun deleteCard(cardUUID: String): Completable

    fun verifyCard(
        cardUUID: String,
        payload: TransactionVerificationRequest
    ): Single<CreditCard>

    fun setDefaultCard(cardUUID: String): Completable

    fun topUpWallet(topUpWalletRequest: TopUpWalletRequest): Completable

    /**
     * Listing returns one value rather than a stream, so implementations must reduce any stream to
     * a single response.
     */
    fun getCards(): Single<CreditCardsListResponse>

}
