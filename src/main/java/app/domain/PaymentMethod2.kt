/*
 * Payment methods, each carrying a private apiName matching its own name.
 */
package app.domain

enum class PaymentMethod2(private val apiName: String) {
    CREDIT_CARD("CREDIT_CARD"),
    CASH_ON_DELIVERY("CASH_ON_DELIVERY")
}
