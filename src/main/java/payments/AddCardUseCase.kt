/*
 * Adds a card by passing the request to CardRepository.addCard; the Single emits the repository's
 * CardAddResponse or its error.
 */
package payments

import app.cards.CardRepository
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.CardAddResponse
import io.reactivex.Single

class AddCardUseCase(private val paymentsDataSource: CardRepository) {

    fun addCard(addCardRequest: CardAddRequest): Single<CardAddResponse> {
        return paymentsDataSource.addCard(addCardRequest)
    }
}
