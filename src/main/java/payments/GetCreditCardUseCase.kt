/*
 * Loads a single card by UUID from CardRepository and returns it as a CreditCard in a Single.
 */
package payments

import app.cards.CardRepository
import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Single

class GetCreditCardUseCase(private val paymentsDataSource: CardRepository) {

    fun getCard(cardUUID: String): Single<CreditCard> {
        return paymentsDataSource.getCreditCard(cardUUID)
    }
}
