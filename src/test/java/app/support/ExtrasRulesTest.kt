/*
 * Checks the choice rules for extras on plain model objects, with no server or Android runtime.
 * isSingleChoice is tested directly on ExtraItemCategoryData. BasketExtrasMapper.isSelectionValid
 * is given the chosen size uuid, a count per category and the extras already chosen. It must hold
 * each count within its category's minimum and maximum, but only for categories that apply. A
 * size-restricted category applies only when the chosen size is among its items' sizes. A child
 * category applies only once its parent item has been chosen.
 */
package app.support

import com.prinelio.datasource.remote.model.others.ExtraItem
import com.prinelio.datasource.remote.model.others.ExtraItemCategory
import com.prinelio.datasource.remote.model.others.ExtraItemCategoryData
import com.prinelio.datasource.remote.model.others.ExtraItemData
import com.prinelio.datasource.remote.model.others.ExtraItemSize
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The extras' choice rules an item must meet before it goes to the basket. */
class ExtrasRulesTest {

    /**
     * Each category gets one item, named after the category, whose sizes carry the given size
     * uuids. sizeRestricted and parent default to off.
     */
    private fun category(uuid: String, min: Int, max: Int, sizeRestricted: Boolean = false, parent: String? = null, sizes: List<String> = emptyList()) =
        ExtraItemCategory(uuid, ExtraItemCategoryData(
            minimumAllowedExtra = min, maximumAllowedExtra = max, sizeRestricted = sizeRestricted, parentUUID = parent,
            items = listOf(ExtraItem("$uuid-item", ExtraItemData(sizes = sizes.map { ExtraItemSize(sizeUUID = it) })))
        ))

    /**
     * A chosen extra that carries only the item uuid. Child categories look up their parentUUID by
     * this uuid.
     */
    private fun chosen(itemUUID: String) = ExtraItemSize().apply { extraItem = ExtraItem(itemUUID) }

    @Test
    fun onlyARequiredSingleExtraIsSingleChoice() {
        // Single choice needs both bounds at 1. A minimum of 0 or a maximum of 3 makes it multiple
        // choice.
        assertTrue(ExtraItemCategoryData(minimumAllowedExtra = 1, maximumAllowedExtra = 1).isSingleChoice)
        assertFalse(ExtraItemCategoryData(minimumAllowedExtra = 0, maximumAllowedExtra = 1).isSingleChoice)
        assertFalse(ExtraItemCategoryData(minimumAllowedExtra = 1, maximumAllowedExtra = 3).isSingleChoice)
    }

    @Test
    fun eachCategoryCountMustLieWithinItsMinimumAndMaximum() {
        val toppings = category("toppings", 0, 2)
        val sauce = category("sauce", 1, 1)
        // Toppings allow 0 to 2 and sauce exactly 1. So 2 toppings with 1 sauce passes, 3 toppings
        // exceeds the maximum and 0 sauce falls below the minimum.
        assertTrue(BasketExtrasMapper.isSelectionValid("medium", mapOf(toppings to 2, sauce to 1), emptyList()))
        assertFalse(BasketExtrasMapper.isSelectionValid("medium", mapOf(toppings to 3, sauce to 1), emptyList()))
        assertFalse(BasketExtrasMapper.isSelectionValid("medium", mapOf(toppings to 1, sauce to 0), emptyList()))
    }

    @Test
    fun sizeRestrictedAndChildCategoriesCountOnlyWhenTheyApply() {
        val largeOnly = category("large-only", 1, 1, sizeRestricted = true, sizes = listOf("large"))
        // Restricted to "large": with "medium" chosen the category is skipped, so 0 passes. With
        // "large", 0 falls short of the minimum of 1.
        assertTrue(BasketExtrasMapper.isSelectionValid("medium", mapOf(largeOnly to 0), emptyList()))
        assertFalse(BasketExtrasMapper.isSelectionValid("large", mapOf(largeOnly to 0), emptyList()))

        val cheeseKind = category("cheese-kind", 1, 1, parent = "x-cheese")
        // With no chosen extras the child of "x-cheese" is skipped. Once "x-cheese" is chosen, the
        // same 0 breaks its minimum of 1.
        assertTrue(BasketExtrasMapper.isSelectionValid("medium", mapOf(cheeseKind to 0), emptyList()))
        assertFalse(BasketExtrasMapper.isSelectionValid("medium", mapOf(cheeseKind to 0), listOf(chosen("x-cheese"))))
    }
}
