package basket2

import kotlin.math.abs
import kotlin.math.ceil

class PromoShortfallCalculator : Function2<Long, Double, Double> {

    override fun invoke(
        promoMinOrderValue: Long,
        orderPrice: Double
    ): Double {

        if (promoMinOrderValue == 0L) {
            return 0.0
        }

        // Rounded-up absolute gap: minimum 50 and price 42.3 give 8.0, price 55 gives 5.0.
        return ceil(abs(promoMinOrderValue.toDouble() - orderPrice))
    }

}
