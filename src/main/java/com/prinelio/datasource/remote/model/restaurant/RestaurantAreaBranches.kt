/*
 * Groups an area with the branches listed under it as a parcelable list item whose getType always
 * reports 0; both fields default to empty.
 */
package com.prinelio.datasource.remote.model.restaurant

import android.os.Parcelable

import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.remote.model.others.ListItem

import kotlinx.parcelize.Parcelize

@Parcelize
data class RestaurantAreaBranches(
	val area: Area = Area(),
	val branches: List<Branch> = emptyList()
) : ListItem(), Parcelable {

	override
	fun getType() = 0

}
