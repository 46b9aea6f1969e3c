/*
 * Turns a basket error code into a thrown exception: each of the five known codes throws its
 * matching error, while null or any other code returns true. This lets the check sit in a chain as
 * a pass-through step. Two functions do this, one keyed on BasketError and one on BasketError2,
 * and they cover the same five cases.
 */
package app.basket

import app.basket3.BasketError2
import com.prinelio.app.layers.entities.exceptions.BasketBelowMinimumOrderValue
import com.prinelio.app.layers.entities.exceptions.BranchClosedError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringError
import com.prinelio.app.layers.entities.exceptions.BranchNotDeliveringToZoneError
import com.prinelio.app.layers.entities.exceptions.RestaurantNotDeliveringToZoneError
import com.prinelio.datasource.remote.model.basket.BasketError

/**
 * The Boolean result can only be true, so a caller learns of a problem only through the thrown
 * exception.
 */
fun BasketError?.throwForBasketError(): Boolean = when (this) {
    BasketError.BRANCH_IS_NOT_OPEN -> throw BranchClosedError()
    BasketError.BRANCH_IS_NOT_DELIVERING -> throw BranchNotDeliveringError()
    BasketError.BRANCH_DO_NOT_COVER_ZONE -> throw BranchNotDeliveringToZoneError()
    BasketError.RESTAURANT_DO_NOT_COVER_ZONE -> throw RestaurantNotDeliveringToZoneError()
    BasketError.BELOW_MINIMUM_ORDER_VALUE -> throw BasketBelowMinimumOrderValue()
    else -> true
}

/**
 * Same mapping keyed on BasketError2; keep both in step when an error case is added.
 */
fun BasketError2?.throwForErrorType(): Boolean = when (this) {
    BasketError2.BRANCH_IS_NOT_OPEN -> throw BranchClosedError()
    BasketError2.BRANCH_IS_NOT_DELIVERING -> throw BranchNotDeliveringError()
    BasketError2.BRANCH_DO_NOT_COVER_ZONE -> throw BranchNotDeliveringToZoneError()
    BasketError2.RESTAURANT_DO_NOT_COVER_ZONE -> throw RestaurantNotDeliveringToZoneError()
    BasketError2.BELOW_MINIMUM_ORDER_VALUE -> throw BasketBelowMinimumOrderValue()
    else -> true
}
