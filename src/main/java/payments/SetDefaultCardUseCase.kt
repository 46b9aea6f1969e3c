/*
 * Marks the given card UUID as the default through CardRepository; the Completable completes or
 * fails with that call.
 */
package payments

import app.cards.CardRepository
import io.reactivex.Completable

class SetDefaultCardUseCase(private val paymentsDataSource: CardRepository) {

    fun setDefaultCard(cardUUID: String): Completable {
        return paymentsDataSource.setDefaultCard(cardUUID)
    }
}
