/*
 * Collects the items of every category of a basket into one flat list, keeping the category order
 * and then the item order within each category.
 */
package app.basket3

fun BasketDataDomain.flattenItems(): List<BasketItemDomain> =
    categories.flatMap { it.items }
