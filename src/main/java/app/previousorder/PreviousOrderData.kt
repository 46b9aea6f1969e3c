/*
 * Value holder for one past order's display fields, read by PreviousOrderHolder.bind and carried
 * by PreviousOrderModel.
 */
package app.previousorder

data class PreviousOrderData(
   val uuid: String,
   val restaurantLogo: String?,
   val restaurantName:  String,
   val orderShortCode:  String,
   val orderState:  String,
   val itemsCount: Int,
   val total: Double,
   val isGroup: Boolean,
   val date: String,
   val isSharable: Boolean
)
