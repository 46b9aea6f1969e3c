/*
 * Checks both directions of BasketMapper. A locally stored BasketItem becomes the order request
 * that adds it, and a BasketCategories from the server becomes the stored category. The first test
 * interleaves extras from two categories to pin down grouping and order. The second checks that
 * each stored extra is tagged with the category it was nested under in the server's basket.
 */
package app.basket.mapper

import app.basket.mapper.BasketMapper.toBasketCategory
import app.basket.mapper.BasketMapper.toOrderItem
import com.prinelio.datasource.local.model.BasketExtraItem
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketCategories
import com.prinelio.datasource.remote.model.basket.BasketExtraCategories
import com.prinelio.datasource.remote.model.basket.ItemExtraCategoryRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import com.prinelio.datasource.remote.model.basket.BasketExtraItem as RemoteBasketExtraItem
import com.prinelio.datasource.remote.model.basket.BasketItem as RemoteBasketItem

/** How a basket item becomes the request that adds it, and how the server's basket is stored. */
class BasketMapperTest {

    @Test
    fun orderItemListsTheChosenExtrasByCategoryInTheirOrder() {
        val item = BasketItem(itemSizeUUID = "isz-koshary-m", quantity = 2, comment = "no salt")
        // Cola sits between the two toppings, so the expected request shows extras grouped by
        // category in order of first appearance (toppings, then drinks), with each group keeping
        // insertion order: onions before chickpeas.
        item.extras.add(BasketExtraItem(uuid = "x-onions", itemSizeUUID = "xsz-onions", extraCategoryUUID = "toppings"))
        item.extras.add(BasketExtraItem(uuid = "x-cola", itemSizeUUID = "xsz-cola", extraCategoryUUID = "drinks"))
        item.extras.add(BasketExtraItem(uuid = "x-chickpeas", itemSizeUUID = "xsz-chickpeas", extraCategoryUUID = "toppings"))

        val order = item.toOrderItem()

        assertEquals("isz-koshary-m", order.itemSizeUUID)
        assertEquals(2, order.quantity)
        // The request lists each extra by its itemSizeUUID (the xsz- values), not by its uuid.
        assertEquals(
            listOf(
                ItemExtraCategoryRequest("toppings", listOf("xsz-onions", "xsz-chickpeas")),
                ItemExtraCategoryRequest("drinks", listOf("xsz-cola"))
            ),
            order.extras
        )
    }

    @Test
    fun storedCategoryKeepsEachItemWithItsExtrasTaggedByCategory() {
        val onions = RemoteBasketExtraItem("x-onions", "Fried onions", 5.0, "xsz-onions", "size-regular", "Regular", "b1:xsz-onions")
        val koshary = RemoteBasketItem(
            "b1", "item-koshary", "Koshary", 80.0, "isz-koshary-m", "size-koshary-medium", "Medium", 2, null, null,
            listOf(BasketExtraCategories("toppings", "Toppings", listOf(onions))), null
        )

        val stored = BasketCategories("category-koshary", "Koshary", listOf(koshary)).toBasketCategory()

        // single() fails the test if the mapping dropped or duplicated the one item.
        val item = stored.items.single()
        assertEquals("item-koshary", item.uuid)
        assertEquals(2, item.quantity)
        val extra = item.extras.single()
        assertEquals("x-onions", extra.uuid)
        // The expected tag is the first argument of the enclosing BasketExtraCategories, so the
        // stored extra takes its category from where it was nested.
        assertEquals("toppings", extra.extraCategoryUUID)
    }
}
