package com.prinelio.app.layers.presentation.features.basket.v2.groups

import app.basket3.BasketPromo
import app.basket3.BasketReceipt
import app.basket3.BasketRestaurant2
import group.GroupMember

/**
 * What the group basket screen shows. Only isAdmin and loading must be given; a fresh state is
 * editable and shows nothing loaded.
 */
data class GroupsState(
    val isAdmin: Boolean,
    val loading: Boolean,
    val editable: Boolean = true,
    val empty: Boolean = false,
    val refreshing: Boolean = false,
    val minOrderWarning: Boolean = false,
    val minimumOrderValue: Double = 0.0,
    val scrollToTop: Boolean = false,
    val restaurant: BasketRestaurant2? = null,
    val receipt: BasketReceipt? = null,
    val promo: BasketPromo? = null,
    val promoError: String? = null,
    val members: List<GroupMember>? = null,
    val selectedUsers: MutableList<String> = mutableListOf(),
    val selectedItems: MutableList<String> = mutableListOf(),
)
