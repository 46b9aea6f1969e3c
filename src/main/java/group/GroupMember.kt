/*
 * Immutable record for one group member: price totals, wallet amount, isMe and isAdmin flags, and
 * their BasketCategories.
 */
package group

import com.prinelio.datasource.remote.model.basket.BasketCategories

data class GroupMember(
        val username: String,
        val userUUID : String,
        val totalPrice: Double,
        val walletAmount: Double,
        val beforeDiscount: Double,
        val isMe : Boolean,
        val isAdmin: Boolean,
        val categories: List<BasketCategories>
)
