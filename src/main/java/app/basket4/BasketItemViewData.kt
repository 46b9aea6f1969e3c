/*
 * Holds the values and status shown in one basket row; BasketItemViewHolder reads them when it
 * binds its views.
 */
package app.basket4

data class BasketItemViewData(
    val isLoading: Boolean,
    val itemCount: Int,
    val extrasCount: Int,
    val itemName: String,

    val itemTotalPrice: Double,
    val itemPriceCount: String,

    val itemExtrasPriceCount: String,
    val itemSize: String?,

    val itemExtras: String,

    val comment: String?,
    val photoUrl: String?,
    val itemErrorState: BasketItemStatus,
)
