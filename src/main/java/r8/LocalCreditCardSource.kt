package r8

import com.prinelio.datasource.local.model.CreditCard
import cs.w_2
import database.DatabaseManager

/**
 * Reads the card from DatabaseManager and wraps the result with w_2.y.
 */
class LocalCreditCardSource : CreditCardSource {
    override fun getCreditCard(cardUUID: String): w_2<CreditCard> =
        w_2.y(DatabaseManager.getCreditCard(cardUUID))
}
