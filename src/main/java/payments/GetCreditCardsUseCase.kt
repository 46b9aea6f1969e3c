package payments

import app.cards.CardRepository
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import io.reactivex.Single as w_2

class GetCreditCardsUseCase(private val paymentsDataSource: CardRepository) {

    /**
     * Returns the repository's list response as is, without filtering.
     */
    fun getCards(): w_2<CreditCardsListResponse> {
        return paymentsDataSource.getCards()
    }
}
