package app.errors

import com.prinelio.datasource.remote.model.basket.BasketErrorResponse
import com.prinelio.datasource.remote.model.basket.BasketErrorType
import com.squareup.moshi.Moshi
import retrofit2.Response
import java.io.IOException

sealed class BasketException : Throwable() {

    companion object {
        /**
         * Extract error body as [BasketException] from Client Error Response
         */
        @Throws(IOException::class)
        internal fun <T> fromResponse(moshi: Moshi, response: Response<T>): BasketException {
            // A missing error body becomes an empty string, which Moshi rejects with an
            // IOException; a body of JSON null parses to null.
            val errorResponse = moshi.adapter(BasketErrorResponse::class.java)
                .fromJson(response.errorBody()?.string() ?: "")

            // A null error or any unlisted type falls to UnknownBasketException;
            // RESTAURANT_UNAVAILABLE maps to DefaultException.
            return when (errorResponse?.error) {
                // • Basket Is Not Found
                BasketErrorType.BASKET_NOT_FOUND -> BasketNotFoundException()
                // • Basket Is Locked
                BasketErrorType.BASKET_IS_LOCKED -> BasketLockedException()
                // • Basket Is Placed
                BasketErrorType.BASKET_PLACED -> BasketPlacedException()
                // Restaurant is unavailable
                BasketErrorType.RESTAURANT_UNAVAILABLE -> DefaultException()
                // • Branch Is Unavailable
                BasketErrorType.BRANCH_UNAVAILABLE -> BranchUnavailableException()
                // • Item Is Unavailable
                BasketErrorType.ITEM_UNAVAILABLE -> ItemUnavailableException()
                // • Order Is A Group Order
                BasketErrorType.ORDER_IS_GROUP -> OrderGroupException()
                // undefined error
                else -> UnknownBasketException()
            }
        }

        /**
         * Client Error (4xx), excluding 442
         */
        internal fun <T> isClientError(response: Response<T>): Boolean {
            // Example: 400 and 404 return true; 442 and 500 return false.
            return (response.code() in 400..499) and (response.code() != 442)
        }
    }
}
