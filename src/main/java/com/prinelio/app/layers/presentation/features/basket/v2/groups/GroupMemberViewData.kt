/*
 * Carries one member's display values: prices, item count, ribbon and expansion flags.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

/**
 * Represents the view state of a group member.
 */
data class GroupMemberViewData(
    val memberName: String,
    val totalPrice: Double,
    val walletAmount: Double,
    val beforeDiscount: Double,
    val hasRibbon: Boolean,
    val isHighlighted: Boolean,
    val itemCount: Int,
    val isExpandDisabled: Boolean,
    val isExpanded: Boolean
) {
    /**
     * Recomputed on each read; for example, totalPrice 30.0 with walletAmount 12.5 gives 17.5.
     */
    val cashAmount: Double get() = totalPrice - walletAmount
}
