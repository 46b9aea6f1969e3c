/*
 * Converts an order category response to its domain form, mapping each item through toOrderItem
 * and copying the name and UUID unchanged.
 */
package app.mapper2

import app.domain.OrderCategoryDomain
import com.prinelio.datasource.remote.model.order.OrderCategoryResponse

fun OrderCategoryResponse.toOrderCategory(): OrderCategoryDomain {
        return OrderCategoryDomain(
                categoryName = this.categoryName,
                items = this.items.map { it.toOrderItem() },
                categoryUUID = this.categoryUUID
        )
}
