/*
 * Builds the stored restaurant record from a basket's restaurant and branch.
 */
package app.basket.mapper

import com.prinelio.datasource.local.model.RestaurantDBEntity
import com.prinelio.datasource.remote.model.basket.BasketBranch
import com.prinelio.datasource.remote.model.basket.BasketRestaurant

/**
 * Passes 0L as the first argument. When the branch has no ramadanSettings, both order flags become
 * false and the iftar time becomes an empty string.
 */
fun BasketRestaurant.toRestaurantEntity(branch: BasketBranch) =
    RestaurantDBEntity(
        0L,
        restUUID = uuid,
        restName = name,
        restLogo = logo,
        branchUUID = branch.uuid,
        onlinePayment = onlinePayment,
        codPayment = codPayment,
        restShortCode = shortCode,
        branchOrderNowEnabled = branch.ramadanSettings?.orderNowEnabled ?: false,
        branchOrderIftarEnabled = branch.ramadanSettings?.orderIftarEnabled ?: false,
        branchIftarTime = branch.ramadanSettings?.iftarTime.orEmpty()
    )
