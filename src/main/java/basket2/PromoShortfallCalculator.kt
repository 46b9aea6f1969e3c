/*
 * Computes how much more an order needs to reach a promo minimum, rounded up.
 */
package basket2

import kotlin.math.ceil

class PromoShortfallCalculator : Function2<Long, Double, Double> {

    override fun invoke(
        promoMinOrderValue: Long,
        orderPrice: Double
    ): Double {

        // A zero minimum means no threshold; a negative minimum also yields 0.0 through the clamp.
        if (promoMinOrderValue == 0L) {
            return 0.0
        }

        // Rounded-up shortfall: minimum 50 and price 42.3 give 8.0, price 55 gives 0.0.
        return ceil((promoMinOrderValue.toDouble() - orderPrice).coerceAtLeast(0.0))
    }

}
