package r8

import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Single
import app.model.LocalDataStore

/**
 * Reads the card from LocalDataStore and wraps the result with Single.just.
 */
class LocalCreditCardSource : CreditCardSource {
    override fun getCreditCard(cardUUID: String): Single<CreditCard> =
        Single.just(LocalDataStore.findCreditCardByName(cardUUID))
}
