/*
 * True only when a positive order price meets the promo minimum; zero never qualifies.
 */
package basket2

class PromoThresholdChecker : Function2<Long, Double, Boolean> {

    override fun invoke(
        promoMinOrderValue: Long,
        orderPrice: Double
    ): Boolean {
        return orderPrice >= promoMinOrderValue && orderPrice > 0.0
    }

}
