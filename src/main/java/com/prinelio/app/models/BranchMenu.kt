/*
 * Holds a branch's menu as a list of categories, starting empty, and offers a flat view of their
 * items.
 */
package com.prinelio.app.models

import android.os.Parcelable
import com.prinelio.datasource.remote.model.others.MenuCategory
import com.prinelio.datasource.remote.model.others.MenuItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class BranchMenu(
        val data: List<MenuCategory> = arrayListOf()
) : Parcelable {
    /**
     * Rebuilt on every read, walking categories in order; it also sets each item's category, so
     * reading it changes the shared items.
     */
    val items: List<MenuItem>
        get() = mutableListOf<MenuItem>().also { list ->
            data.forEach { menuCategory ->
                menuCategory.data.items.forEach { menuItem ->
                    menuItem.category = menuCategory
                    list.add(menuItem)
                }
            }
        }
}
