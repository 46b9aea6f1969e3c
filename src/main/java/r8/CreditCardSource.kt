package r8

import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Single as w_2

/**
 * Looks up a stored card by its UUID, wrapped in w_2.
 */
interface CreditCardSource {
    fun getCreditCard(cardUUID: String): w_2<CreditCard>
}
