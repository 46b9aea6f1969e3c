/*
 * A list row that carries only a title and reports view type 2.
 */
package com.prinelio.datasource.remote.model.others

data class TitleListItem(val title: String = "") : ListItem() {
  override fun getType(): Int = 2
}
