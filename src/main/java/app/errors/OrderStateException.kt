/*
 * Turns an order error code string into user feedback inside a fragment. The companion holds the
 * accepted codes, and containsErrorCode tests an ApiErrorBody against them. showError then
 * branches on the stored code. Most branches show a long toast through DialogHelper, but an
 * unverified card opens ExpiryVerifyFragment and an unusable pin opens LocationActivity. Every
 * code in errorCodes has its own branch in showError, so checking containsErrorCode first avoids
 * the IllegalArgumentException thrown for anything else. The exception's message is the code
 * itself, and the wrapped throwable becomes its cause.
 */
package app.errors

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.locationv2.LocationActivity
import com.prinelio.app.models.ApiErrorBody
import com.prinelio.datasource.local.model.UserAddress
import app.util2.DialogHelper
import r9.ExpiryVerifyFragment

/**
 * error is the server code string; minValue is the minimum order amount as text, read only by the
 * BELOW_MINIMUM_ORDER_VALUE branch.
 */
class OrderStateException(
        val error       : String,
        private val minValue   : String,
        private val throwable   : Throwable)     : Throwable(throwable){

    /**
     * Returning the code instead of the cause's text means anything reading message sees values
     * such as BELOW_MINIMUM_ORDER_VALUE.
     */
    override val message: String
        get() = error

    companion object {

        /**
         * Built on first access and reused afterwards; its 21 entries match the branches of
         * showError one for one.
         */
        val errorCodes: List<String> by lazy {
            listOf(
                "PENDING", "FAILED", "EMPTY_ORDER", "BELOW_MINIMUM_ORDER_VALUE",
                "RESTAURANT_UNAVAILABLE", "MENU_UNAVAILABLE", "ITEMS_UNAVAILABLE", "CATEGORIES_UNAVAILABLE",
                "INVALID_ROUTING_METHOD", "INVALID_NEW_STATE", "INVALID_ITEM_QUANTITY", "INVALID_EXTRAS",
                "PAYMENT_FAILED", "BRANCH_UNAVAILABLE", "DUPLICATE_ORDER", "INVALID_DELIVERY_TIME_NOW",
                "INVALID_DELIVERY_TIME_IFTAR", "CARD_NOT_VERIFIED", "CARD_BLOCKED", "LOCATION_PIN_UNAVAILABLE",
                "CASH_PAYMENT_UNAVAILABLE"
            )
        }

        fun containsErrorCode(error: ApiErrorBody?) : Boolean {
            // A null body gives a null code, and contains(null) is false because the list holds no
            // null, so a missing body counts as not recognised.
            return  errorCodes.contains(error?.error)
        }
    }

    /**
     * requireContext throws unless the fragment is attached, so call this only while it is
     * attached. manager, cardId and cardToken matter only for CARD_NOT_VERIFIED, restaurantName
     * only for BRANCH_UNAVAILABLE, and userAddress only for LOCATION_PIN_UNAVAILABLE.
     */
    internal fun showError(fragment: Fragment, restaurantName: String, manager: FragmentManager, cardId: String?, cardToken: String?, userAddress: UserAddress) {
        when (error) {
            "PENDING"                       -> {
                fragment.requireContext().showToastText(fragment.requireContext().getString(R.string.message_order_empty))
            }
            "FAILED"                        -> {
                fragment.requireContext().showToastText(fragment.requireContext().getString(R.string.message_error))
            }
            "EMPTY_ORDER"                   -> {
                fragment.requireContext().showToastText(fragment.requireContext().getString(R.string.message_order_empty))
            }
            "BELOW_MINIMUM_ORDER_VALUE"     -> {
                // A minimum that is not a whole number falls back to 0: "150" formats as 150,
                // while "149.5" fails toIntOrNull and formats as 0.
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_place_order_min_amount, minValue.toIntOrNull() ?: 0))
            }
            "CASH_PAYMENT_UNAVAILABLE"      -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_unsupported_cash))
            }
            "RESTAURANT_UNAVAILABLE"        -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_restaurant_unavailable))
            }
            "MENU_UNAVAILABLE"              -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_menu_unavailable))
            }
            "ITEMS_UNAVAILABLE"             -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_item_unavailable))
            }
            "CATEGORIES_UNAVAILABLE"        -> {
                // Uses the same unavailable-item text as ITEMS_UNAVAILABLE.
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_item_unavailable))
            }
            "INVALID_ROUTING_METHOD"        -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_invalid_routing))
            }
            "INVALID_NEW_STATE"             -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_invalid_state))
            }
            "INVALID_ITEM_QUANTITY"         -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_invalid_quantity))
            }
            "INVALID_EXTRAS"                -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_invalid_extras))
            }
            "PAYMENT_FAILED"                -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_payment_failed))

            }
            "BRANCH_UNAVAILABLE"            -> {
                // restaurantName is formatted into this message.
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_branch_unavailable_state, restaurantName))
            }
            "DUPLICATE_ORDER"               -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_order_duplicate_state))
            }
            "INVALID_DELIVERY_TIME_NOW"     -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_delivery_time_now_error))
            }
            "INVALID_DELIVERY_TIME_IFTAR"   -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext()
                                .getString(R.string.message_deliver_time_iftar_error))
            }
            "CARD_NOT_VERIFIED"             -> {
                // Shows a verification dialog on the given manager, tagged with the fragment class
                // name, instead of a toast. cardId and cardToken must be non-null here, or the !!
                // checks throw NullPointerException.
                ExpiryVerifyFragment.FACTORY.newInstance(cardId!!, cardToken!!)
                        .show(manager, ExpiryVerifyFragment::class.java.toString())

            }
            "CARD_BLOCKED"                  -> {
                fragment.requireContext()
                        .showToastText(fragment.requireContext().
                                getString(R.string.message_card_blocked))
            }
            "LOCATION_PIN_UNAVAILABLE"      -> {
                // The toast is shown first, then LocationActivity is started from the fragment
                // with the given address.
                fragment.requireContext().showToastRes(R.string.message_pin_location_unavail)
                LocationActivity.startPlaceOrderPinError(fragment, userAddress)
            }
            else                            -> {
                // Only reached for codes outside errorCodes, since every listed code has a branch
                // above.
                throw IllegalArgumentException("unknown error $error")
            }
        }
    }

    /**
     * Passes a resource id straight to DialogHelper, whereas showToastText takes an already
     * resolved string; both use a long toast.
     */
    private fun Context.showToastRes(@StringRes resId: Int){
        DialogHelper.showToastResource(this, resId, Toast.LENGTH_LONG)
    }

    private fun Context.showToastText(text: String){
        DialogHelper.showToast(this, text, Toast.LENGTH_LONG)
    }
}
