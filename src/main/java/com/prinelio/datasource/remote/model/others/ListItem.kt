/*
 * Base for list rows that report a numeric type, with constants for headers, children and titles.
 */
package com.prinelio.datasource.remote.model.others

abstract class ListItem {
  companion object {
    const val TYPE_SECTION_HEADER = 0
    const val TYPE_SECTION_CHILD = 1
    const val TYPE_TITLE = 2
  }

  abstract fun getType(): Int
}
