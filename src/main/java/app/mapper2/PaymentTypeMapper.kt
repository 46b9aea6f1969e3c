/*
 * Maps the remote payment type to PaymentMethod2, constant for constant. The when is exhaustive,
 * so a new remote constant needs a new branch here.
 */
package app.mapper2

import app.domain.PaymentMethod2
import com.prinelio.datasource.remote.model.order.PaymentType

fun PaymentType.toPaymentType(): PaymentMethod2 {
    return when(this) {
        PaymentType.CASH_ON_DELIVERY -> PaymentMethod2.CASH_ON_DELIVERY
        PaymentType.CREDIT_CARD -> PaymentMethod2.CREDIT_CARD
    }
}
