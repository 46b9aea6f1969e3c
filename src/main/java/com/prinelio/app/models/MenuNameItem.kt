/*
 * A selectable menu name entry in a list, reporting view type 2.
 */
package com.prinelio.app.models

data class MenuNameItem(val index: Int, val name: String = "", val selected: Boolean = false) : ListItem() {
  override fun getType(): Int {
    return 2
  }
}
