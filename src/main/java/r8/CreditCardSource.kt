package r8

import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Single

/**
 * Looks up a stored card by its UUID, wrapped in Single.
 */
interface CreditCardSource {
    fun getCreditCard(cardUUID: String): Single<CreditCard>
}
