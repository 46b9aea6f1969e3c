/*
 * Turns menus, categories or plain strings into one selector item type that a horizontal selector
 * can list. The label always goes into name, and each companion wrapper fills at most one of
 * category and menu. A caller can tell an item's source by checking which of the two is non-null.
 */
package com.prinelio.app.models

data class HorizontalSelectorItem(
        val name: String,
        val category: MenuCategory? = null,
        val menu: ScannedMenu? = null
) {
    companion object {
        fun wrapMenus(menus: List<ScannedMenu>): List<HorizontalSelectorItem> {
            return menus.map { HorizontalSelectorItem(it.data.name, null, it) }.toList()
        }

        fun wrapCategories(categories: List<MenuCategory>): List<HorizontalSelectorItem> {
            return categories.map {
                HorizontalSelectorItem(it.data.name, it, null)
            }.toList()
        }

        /**
         * A plain string gives an item with neither category nor menu, so both stay null.
         */
        fun wrapStrings(vararg strings: String): List<HorizontalSelectorItem> {
            return strings.map {
                HorizontalSelectorItem(it, null, null)
            }.toList()
        }
    }
}
