package payments

import app.cards.CardRepository
import io.reactivex.Completable as b_2

class DeleteCardUseCase(private val paymentsDataSource: CardRepository) {

    /**
     * Deletion is delegated entirely; this class adds no checks of its own.
     */
    fun deleteCard(cardUUID: String): b_2 {
        return paymentsDataSource.deleteCard(cardUUID)
    }
}
