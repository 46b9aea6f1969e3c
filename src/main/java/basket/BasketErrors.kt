/*
 * Turns a basket's error code into a thrown exception, so a caller fails with a typed error for
 * each code it recognises. A basket with no error carries on without throwing.
 */
package basket

import app.basket3.BasketError2
import com.prinelio.app.layers.entities.exceptions.BasketBelowMinimumOrderValue
import com.prinelio.app.layers.entities.exceptions.BranchClosedError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringToZoneError
import com.prinelio.app.layers.entities.exceptions.RestaurantNotDeliveringToZoneError

/** Throws the error that stands for the basket's error; a basket without one passes. */
fun checkBasketError(error: BasketError2?) {
    when (error) {
        BasketError2.BRANCH_IS_NOT_OPEN -> throw BranchClosedError()
        BasketError2.BRANCH_IS_NOT_DELIVERING -> throw BranchNotDeliveringError()
        BasketError2.BRANCH_DO_NOT_COVER_ZONE -> throw BranchNotDeliveringToZoneError()
        BasketError2.RESTAURANT_DO_NOT_COVER_ZONE -> throw RestaurantNotDeliveringToZoneError()
        BasketError2.BELOW_MINIMUM_ORDER_VALUE -> throw BasketBelowMinimumOrderValue()
        // A null error returns normally, so a check with nothing to report falls through to the
        // caller's next step.
        null -> Unit
    }
}
