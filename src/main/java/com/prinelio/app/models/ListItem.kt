/*
 * Base type for list rows; getType reports which constant describes each row.
 */
package com.prinelio.app.models

abstract class ListItem {

    abstract fun getType(): Int

    companion object {
        const val TYPE_SECTION_HEADER = 0
        const val TYPE_SECTION_CHILD = 1
        const val TYPE_TITLE = 2
    }
}
