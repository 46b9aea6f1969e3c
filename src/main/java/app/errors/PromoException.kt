/*
 * Turns a promo rejection code into a localized message. The companion's errorCodes and
 * containsErrorCode let a caller test an ApiErrorBody's code. getLocalizedError then resolves the
 * stored code to a string resource, formatting in minValue or the area, or choosing by payment
 * type, where the code needs it. Codes without a branch, and a payment-type rejection with an
 * unrecognised payment type, end in IllegalArgumentException. The message property returns the
 * code, and the wrapped throwable is kept as the cause.
 */
package app.errors

import android.content.Context
import com.prinelio.app.R
import com.prinelio.app.models.ApiErrorBody
import com.prinelio.datasource.remote.model.basket.PaymentMethod

/**
 * error may be null; a null error matches no branch in getLocalizedError and ends in the
 * exception.
 */
class PromoException(
    private val state     : Int,
    private val minValue        : String,
    private val maxNumOfUsage   : String,
    val error       : String?,
    cause: Throwable
) : Throwable(cause) {

    /**
     * Exposes the promo code string as the message, not the cause's text.
     */
    override val message: String?
        get() = error

    /**
     * area is used only for ADDRESS_NOT_IN_PROMO_AREA and paymentType only for
     * INVALID_PROMO_PAYMENT_TYPE; other codes ignore both.
     */
    fun getLocalizedError(
        context: Context,
        area: String?,
        paymentType: String?
    ): String {
        // Each branch returns directly. BELOW_PROMO_MINIMUM_ORDER_VALUE formats minValue in as
        // text, unlike OrderStateException, which converts it to an integer. FIRST_N_ORDER_ONLY
        // reuses the first-order-only text.
        when(error){
            "EXPIRED" -> {return context.getString(R.string.promo_error_expired)}
            "USER_NOT_ASSIGNED" -> {return context.getString(R.string.promo_error_user_not_assigned)}
            "REDEEMED" -> {return context.getString(R.string.promo_error_redeemed)}
            "FIRST_ORDER_ONLY" -> {return context.getString(R.string.promo_error_first_order_only)}
            "RESTAURANT_NOT_ACCEPTING" -> {return context.getString(R.string.promo_error_restaurant_not_accepting)}
            "RESTAURANT_NOT_ASSIGNED" -> {return context.getString(R.string.promo_error_restaurant_not_assigned)}
            "BELOW_PROMO_MINIMUM_ORDER_VALUE" -> {return context.getString(R.string.promo_error_below_min_order_value, minValue)}
            "EXCEED_BUDGET" -> {return context.getString(R.string.promo_error_exceed_budget)}
            "SAME_PROMO_GROUP_USED_BEFORE" -> {return context.getString(R.string.promo_error_same_promo_group_used)}
            "ADDRESS_NOT_IN_PROMO_AREA" -> {return context.getString(R.string.promo_error_address_not_in_promo_area, area)}
            "EXCEED_NUMBER_OF_USAGE" -> {return context.getString(R.string.promo_error_exceed_number_of_Usage)}
            "EXCEED_NUMBER_OF_USERS" -> {return context.getString(R.string.promo_error_exceed_number_of_users)}
            "NOT_FOUND" -> {return context.getString(R.string.promo_error_not_found)}
            "PROMO_ABUSED" -> {return context.getString(R.string.promo_error_abused)}
            "NOT_STARTED" -> {return context.getString(R.string.promo_not_started)}
            "INVALID_PROMO_PAYMENT_TYPE" -> {
                // The message names the other payment method: paying by credit card gives the
                // cash-only text, and cash on delivery gives the credit-only text.
                return when (paymentType) {
                    // paymentType is compared with the method string of each PaymentMethod entry,
                    // so it must match that string exactly.
                    PaymentMethod.CREDIT_CARD.method -> {
                        context.getString(R.string.promo_error_payment_cash_only)
                    }
                    PaymentMethod.CASH_ON_DELIVERY.method -> {
                        context.getString(R.string.promo_error_payment_credit_only)
                    }
                    else -> {
                        // Any other paymentType, including null, throws even though the promo code
                        // itself is recognised.
                        throw(IllegalArgumentException("unknown error $error"))
                    }
                }
            }
            "GROUP_ORDER_ONLY" -> {return context.getString(R.string.promo_error_group_only)}
            "BELOW_MINIMUM_GROUP_USERS_COUNT" -> {return context.getString(R.string.promo_error_below_min_group_users)}
            "FIRST_N_ORDER_ONLY" -> {return context.getString(R.string.promo_error_first_order_only)}
            "PROMO_WITH_MEAL_DISCOUNT" -> {return context.getString(R.string.promo_error_meal_discount)}
            "USER_NUMBER_IS_NOT_ORANGE" -> {return context.getString(R.string.promo_error_orange_number)}
            "INVALID_PROMO_PAYMENT_PREFIX" -> {return context.getString(R.string.promo_error_cib)}

            else -> {
                // Reached for a null error and for any code without a branch above.
                throw(IllegalArgumentException("unknown error $error"))
            }
        }
    }

    companion object {

        /**
         * Created once on first access and then shared by every call to containsErrorCode.
         */
        val errorCodes: List<String> by lazy {
            listOf(
                "EXPIRED", "USER_NOT_ASSIGNED", "REDEEMED", "FIRST_ORDER_ONLY",
                "RESTAURANT_NOT_ACCEPTING", "RESTAURANT_NOT_ASSIGNED", "BELOW_PROMO_MINIMUM_ORDER_VALUE",
                "EXCEED_BUDGET", "SAME_PROMO_GROUP_USED_BEFORE", "ADDRESS_NOT_IN_PROMO_AREA", "EXCEED_NUMBER_OF_USAGE",
                "EXCEED_NUMBER_OF_USERS", "NOT_FOUND", "PROMO_ABUSED", "NOT_STARTED", "INVALID_PROMO_PAYMENT_TYPE",
                "GROUP_ORDER_ONLY", "BELOW_MINIMUM_GROUP_USERS_COUNT", "FIRST_N_ORDER_ONLY", "PROMO_WITH_MEAL_DISCOUNT",
                "USER_NUMBER_IS_NOT_ORANGE", "INVALID_PROMO_PAYMENT_PREFIX", "UNKOWN_PROMO_ERROR"
            )
        }

        fun containsErrorCode(error: ApiErrorBody?) : Boolean {
            // A null body, or a null code inside it, yields false because the list contains no
            // null.
            return  errorCodes.contains(error?.error)
        }

    }

}
