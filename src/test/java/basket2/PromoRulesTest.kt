/*
 * Checks the two promo functions, each called with a Long minimum order and a Double order amount.
 */
package basket2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The promo minimum-order rules that the basket and checkout rest on. */
class PromoRulesTest {

    @Test
    fun promoAppliesOnlyFromItsMinimumAndNeverToAnEmptyOrder() {
        // A promo qualifies from its minimum exactly (50 at 50.0) but not a cent below it. A zero
        // minimum with a zero order does not qualify.
        val qualifies = PromoThresholdChecker()
        assertTrue(qualifies(50L, 50.0))
        assertFalse(qualifies(50L, 49.99))
        assertFalse(qualifies(0L, 0.0))
    }

    @Test
    fun shortfallIsTheGapRoundedUpAndZeroWithoutMinimum() {
        // The shortfall for 50 at 42.3 is 7.7, rounded up to 8.0. It is zero once the minimum is
        // passed or when the minimum is 0.
        val shortfall = PromoShortfallCalculator()
        assertEquals(8.0, shortfall(50L, 42.3), 0.0)
        assertEquals(0.0, shortfall(50L, 55.0), 0.0)
        assertEquals(0.0, shortfall(0L, 42.3), 0.0)
    }
}
