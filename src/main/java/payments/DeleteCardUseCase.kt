/*
 * Deletes the card with the given UUID by delegating to CardRepository.
 */
package payments

import app.cards.CardRepository
import io.reactivex.Completable

class DeleteCardUseCase(private val paymentsDataSource: CardRepository) {

    fun deleteCard(cardUUID: String): Completable {
        return paymentsDataSource.deleteCard(cardUUID)
    }
}
