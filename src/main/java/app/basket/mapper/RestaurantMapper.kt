package app.basket.mapper

import com.prinelio.datasource.local.model.RestaurantDBEntity
import com.prinelio.datasource.remote.model.basket.BasketBranch
import com.prinelio.datasource.remote.model.basket.BasketRestaurant

/**
 * The first argument is 0L. Without ramadanSettings, both order flags become false and the iftar
 * time becomes empty.
 */
fun BasketRestaurant.toRestaurantEntity(branch: BasketBranch) =
    RestaurantDBEntity(
        0L,
        uuid = uuid,
        name = name,
        logo = logo,
        branchUUID = branch.uuid,
        onlinePayment = onlinePayment,
        codPayment = codPayment,
        shortCode = shortCode,
        isOrderIftarAllowedNow = branch.ramadanSettings?.orderNowEnabled ?: false,
        isOrderNowOpenFromBackendValue = branch.ramadanSettings?.orderIftarEnabled ?: false,
        orderIftarTime = branch.ramadanSettings?.iftarTime.orEmpty()
    )
