/*
 * List entry holding only a title string, which always reports type 2.
 */
package com.prinelio.app.models

data class TitleListItem(
    val title: String = ""
) : ListItem() {
    override fun getType(): Int = 2
}
