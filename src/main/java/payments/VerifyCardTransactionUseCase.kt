/*
 * Verifies a card transaction by passing the card UUID and payload to CardRepository.verifyCard,
 * which returns the resulting CreditCard in a Single.
 */
package payments

import app.cards.CardRepository
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Single

class VerifyCardTransactionUseCase(private val paymentsDataSource: CardRepository) {

    fun verifyTransaction(cardUUID: String, payload: TransactionVerificationRequest): Single<CreditCard> {
        return paymentsDataSource.verifyCard(cardUUID, payload)
    }
}
