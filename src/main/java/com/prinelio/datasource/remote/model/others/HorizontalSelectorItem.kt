/*
 * Wraps plain labels, menu categories or scanned menus as named selector entries. Each entry keeps
 * its source object, so a chosen entry can lead back to its category or menu.
 */
package com.prinelio.datasource.remote.model.others

data class HorizontalSelectorItem(
  val name: String,
  val category: MenuCategory? = null,
  val menu: ScannedMenu? = null
) {
  companion object {
    fun wrapStrings(vararg strings: String): List<HorizontalSelectorItem> {
      return strings.map { HorizontalSelectorItem(it) }.toMutableList()
    }

    fun wrapCategories(categories: List<MenuCategory>): List<HorizontalSelectorItem> {
      // Each label is taken from the wrapped object's data name.
      return categories.map { HorizontalSelectorItem(it.data.name, category = it) }.toMutableList()
    }

    fun wrapMenus(menus: List<ScannedMenu>): List<HorizontalSelectorItem> {
      return menus.map { HorizontalSelectorItem(it.data.name, menu = it) }.toMutableList()
    }
  }
}
