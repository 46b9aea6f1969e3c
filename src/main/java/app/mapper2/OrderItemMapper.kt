/*
 * Converts order item responses into domain objects field by field and follows the nesting down.
 * An item maps its extra categories, and each category maps its extra items.
 * UnavailableItemsResponse reuses the item mapper for its list and the restaurant mapper for its
 * restaurant data. Every list is mapped with map, so order and length are kept.
 */
package app.mapper2

import app.domain.OrderExtraCategoryDomain
import app.domain.OrderExtraItemDomain
import app.domain.OrderItemDomain
import app.domain.RestaurantDataDomain
import app.domain.UnavailableItemsDomain
import com.prinelio.datasource.remote.model.order.OrderExtraCategoryResponse
import com.prinelio.datasource.remote.model.order.OrderExtraItemResponse
import com.prinelio.datasource.remote.model.order.OrderItemResponse
import com.prinelio.datasource.remote.model.order.RestaurantDataResponse
import com.prinelio.datasource.remote.model.order.UnavailableItemsResponse

fun OrderExtraCategoryResponse.toOrderExtraCategory(): OrderExtraCategoryDomain {
    return OrderExtraCategoryDomain(
            categoryUUID = this.categoryUUID,
            categoryName = this.categoryName,
            extraItems = this.extraItems.map { it.toOrderExtraItem() }
    )
}

/**
 * Copies every field as received; no price or quantity arithmetic happens at this level.
 */
fun OrderExtraItemResponse.toOrderExtraItem(): OrderExtraItemDomain {
    return OrderExtraItemDomain(
            orderItemExtraUUID = this.orderItemExtraUUID,
            quantity = this.quantity,
            price = this.price,
            itemUUID = this.itemUUID,
            itemName = this.itemName,
            sizeUUID = this.sizeUUID,
            sizeName = this.sizeName,
            photoUrl = this.photoUrl
    )
}

/**
 * Extras go through toOrderExtraCategory, so an empty extras list gives an empty list on the
 * domain item.
 */
fun OrderItemResponse.toOrderItem(): OrderItemDomain {
    return OrderItemDomain(
            sizeName = this.sizeName,
            itemUUID = this.itemUUID,
            orderItemUUID = this.orderItemUUID,
            quantity = this.quantity,
            price = this.price,
            itemName = this.itemName,
            sizeUUID = this.sizeUUID,
            comment = this.comment,
            photoUrl = this.photoUrl,
            extras = this.extras.map { it.toOrderExtraCategory() }
    )
}

/**
 * isAllItemsUnavailable is copied from the response, not derived from the list, so the flag and
 * the list come from the response independently.
 */
fun UnavailableItemsResponse.toUnavailableItems(): UnavailableItemsDomain {
    return UnavailableItemsDomain(
            isAllItemsUnavailable = this.isAllItemsUnavailable,
            unavailableItems = this.unavailableItems.map { it.toOrderItem() },
            restaurantData = this.restaurantData.toRestaurantData()
    )
}

/**
 * Only name and logo are carried over.
 */
fun RestaurantDataResponse.toRestaurantData(): RestaurantDataDomain {
    return RestaurantDataDomain(
            name = this.name,
            logo = this.logo
    )
}
