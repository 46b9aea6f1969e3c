package app.mapper2

import app.domain.OrderCategoryDomain as OrderCategory
import com.prinelio.datasource.remote.model.order.OrderCategoryResponse

fun OrderCategoryResponse.toOrderCategory(): OrderCategory {
        // Items keep their response order, and each one maps its own extras through toOrderItem.
        return OrderCategory(
                categoryName = this.categoryName,
                items = this.items.map { it.toOrderItem() },
                categoryUUID = this.categoryUUID
        )
}
