/*
 * A list row holding a menu name and a selected flag, which reports type 2.
 */
package com.prinelio.datasource.remote.model.others

data class MenuNameItem(
    val index: Int,
    val name: String = "",
    val selected: Boolean = false
) : ListItem() {
    override fun getType(): Int {
        return 2
    }
}
