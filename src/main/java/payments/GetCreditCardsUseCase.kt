/*
 * Fetches the card list from CardRepository and returns the CreditCardsListResponse unchanged in a
 * Single.
 */
package payments

import app.cards.CardRepository
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import io.reactivex.Single

class GetCreditCardsUseCase(private val paymentsDataSource: CardRepository) {

    fun getCards(): Single<CreditCardsListResponse> {
        return paymentsDataSource.getCards()
    }
}
