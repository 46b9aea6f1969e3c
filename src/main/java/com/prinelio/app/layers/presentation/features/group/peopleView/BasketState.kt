/*
 * Immutable snapshot of the people screen: loading flag, optional member list, expanded member
 * IDs, minimum order value and three basket error flags.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView

import group.GroupMember

data class BasketState(
    val isLoading: Boolean,
    val members: List<GroupMember>? = null,
    val expandedMembers: MutableList<String> = mutableListOf(),
    val minimumOrderValue: Double = 0.0,
    val isErrorPriceChanged: Boolean = false,
    val isErrorItemNotAvailable: Boolean = false,
    val isErrorMinOrderValue: Boolean = false
)
