package payments

import app.cards.CardRepository
import io.reactivex.Completable as b_2

class SetDefaultCardUseCase(private val paymentsDataSource: CardRepository) {

    /**
     * The repository alone decides which card becomes the default.
     */
    fun setDefaultCard(cardUUID: String): b_2 {
        return paymentsDataSource.setDefaultCard(cardUUID)
    }
}
