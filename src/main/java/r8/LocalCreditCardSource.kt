package r8

import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Single as w_2
import app.model.LocalDataStore as DatabaseManager

/**
 * Reads the card from DatabaseManager and wraps the result with w_2.y.
 */
class LocalCreditCardSource : CreditCardSource {
    override fun getCreditCard(cardUUID: String): w_2<CreditCard> =
        w_2.just(DatabaseManager.findCreditCardByName(cardUUID))
}
