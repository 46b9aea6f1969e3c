package com.prinelio.app.layers.presentation.features.basket.v2.groups

/**
 * Represents the view state of a group member.
 */
data class GroupMemberViewData(
    val name: String,
    val totalPrice: Double,
    val walletAmount: Double,
    val beforeDiscount: Double,
    val showRibbon: Boolean,
    val grayTheme: Boolean,
    val itemsCount: Int,
    val hideExpand: Boolean,
    val expanded: Boolean
)
