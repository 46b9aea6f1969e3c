/*
 * Runs the reorder flow as a fragment added to the fragment manager without a container, backed by
 * a ReorderViewModel shared across the activity. `initWithOrder` loads the saved delivery address
 * into the view model and sends a Reorder action. The three subscriptions made in `onCreate` then
 * react to the results. A basket conflict opens a confirm dialog whose buttons send an
 * `OrderAction` back. A created basket opens BasketActivity. A failed state shows a toast or goes
 * to the error handler. `initWithOrder` must run before a basket is created, because
 * `sourceScreen` is read when the basket opens.
 */
package app.reorder

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsParams
import app.basket.BasketState
import app.errors.DefaultException
import app.errors.BranchUnavailableException
import app.errors.ItemUnavailableException
import app.errors.OrderGroupException
import app.prefs.PrinelioPreferences
import app.support.CrashlyticsLogger
import app.util2.DialogHelper
import app.util2.ErrorHandler
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.basket.BasketActivity
import com.prinelio.app.layers.presentation.features.delivery.AddressesSheet

open class ReorderFragment : BaseReorderFragment(), MavericksView {

    /**
     * Scoped to the activity, so this state is shared with other fragments in the same activity
     * that use `activityViewModel()`.
     */
    protected val reorderViewModel: ReorderViewModel by activityViewModel()
    /**
     * Assigned only in `initWithOrder`. Reading it before that throws Kotlin's
     * uninitialized-property exception.
     */
    private lateinit var sourceScreen: String

    companion object {
        private val TAG = ReorderFragment::class.simpleName

        /**
         * Looks up the instance by TAG before creating one. `commitNow` adds the fragment
         * synchronously, so a second call finds it instead of adding a duplicate.
         */
        fun findOrCreate(fragmentManager: FragmentManager): ReorderFragment {
            var fragment = fragmentManager.findFragmentByTag(TAG) as ReorderFragment?

            // If the item does not exist, create it and add it to the fragment manager.
            if (fragment == null) {
                fragment = ReorderFragment()
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            }

            return fragment
        }
    }

    private fun subscribeToBasketStateChanges() {
        // UniqueOnly with a fixed id keeps an already-delivered status from being delivered again
        // to a recreated fragment, so the same dialog is not shown twice.
        reorderViewModel.onEach(ReorderState::basketStatus, deliveryMode = UniqueOnly("REORDER_STATE_SUBSCRIPTION_ID")) {

            // Having your own basket or being group admin asks to leave the basket and names the
            // restaurant. A group member is asked to leave the group. Empty and null show nothing.
            when (it) {
                is BasketState.Basket -> showLeaveBasketDialog(it.restaurantName)
                is BasketState.GroupAdmin -> showLeaveBasketDialog(it.restaurantName)
                is BasketState.GroupMember -> showLeaveGroupDialog()
                BasketState.Empty, null -> {}
            }
        }
    }

    private fun showLeaveGroupDialog() {

        // Passes literal strings for title and body, unlike the leave-basket dialog, which uses
        // string resources.
        DialogHelper.showDialogWithCancelListener(
            requireContext(),
            "leave group?",
            "leave group?",
            R.string.action_leave_group,
            R.string.action_cancel,
            DialogInterface.OnClickListener { dialog, which -> onLeaveGroupPositive(dialog, which) },
            DialogInterface.OnClickListener { dialog, which -> onLeaveGroupNegative(dialog, which) },
            DialogInterface.OnCancelListener { dialog -> onLeaveGroupCancel(dialog) }
        )
    }

    private fun dismissAddressesSheet() {
        // Uses the sheet's class simple name as its tag. If no such sheet is showing, nothing
        // happens.
        this.requireActivity().supportFragmentManager.findFragmentByTag(AddressesSheet::class.java.simpleName)?.let { addressesSheet ->
            (addressesSheet as DialogFragment).dismiss()
        }
    }

    private fun trackViewBasket() {
        prinelioApplication.applicationInstance.prineLioAnalytics.trackEvent("Action: View Basket", AnalyticsParams().add("SourceScreen", sourceScreen))
    }

    private fun showLeaveBasketDialog(restaurantName: String) {
        DialogHelper.showDialogWithCancelListener(
            requireContext(),
            getString(R.string.title_confirm_leaving_basket, restaurantName),
            getString(R.string.body_confirm_leaving_basket),
            R.string.action_leave_basket,
            R.string.action_cancel,
            DialogInterface.OnClickListener { dialog, which -> onLeaveBasketPositive(dialog, which) },
            DialogInterface.OnClickListener { dialog, which -> onLeaveBasketNegative(dialog, which) },
            DialogInterface.OnCancelListener { dialog -> onLeaveBasketCancel(dialog) }
        )
    }

    /**
     * Leaving the basket answers with Dismissed, while leaving the group answers with Confirmed.
     */
    private fun onLeaveBasketPositive(dialog: DialogInterface, which: Int) {
        reorderViewModel.onAction(OrderAction.Dismissed)
    }

    private fun onLeaveBasketNegative(dialog: DialogInterface, which: Int) {
        reorderViewModel.onAction(OrderAction.Cancelled)
    }

    /**
     * Closing the dialog with back or an outside tap counts the same as pressing cancel.
     */
    private fun onLeaveBasketCancel(dialog: DialogInterface) {
        reorderViewModel.onAction(OrderAction.Cancelled)
    }

    private fun onLeaveGroupPositive(dialog: DialogInterface, which: Int) {
        reorderViewModel.onAction(OrderAction.Confirmed)
    }

    private fun onLeaveGroupNegative(dialog: DialogInterface, which: Int) {
        reorderViewModel.onAction(OrderAction.Cancelled)
    }

    private fun onLeaveGroupCancel(dialog: DialogInterface) {
        reorderViewModel.onAction(OrderAction.Cancelled)
    }

    /**
     * Left empty because the fragment draws no views. All UI work happens in the subscription
     * callbacks.
     */
    override fun invalidate() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once per instance. Subclasses can replace the two open subscriptions.
        subscribeToBasketStateChanges()
        subscribeToCreateBasket()
        subscribeToStateErrors()
    }

    protected open fun subscribeToCreateBasket() {
        // Runs only on a successful createBasketRequest. It tracks the event, opens the basket
        // using `sourceScreen`, then closes any open addresses sheet.
        reorderViewModel.onAsync(ReorderState::createBasketRequest, deliveryMode = UniqueOnly("CREATE_BASKET_SUBSCRIPTION_ID")) {
            trackViewBasket()
            BasketActivity.start2(requireActivity(), null, false, true, sourceScreen, false)
            dismissAddressesSheet()
        }
    }

    protected open fun subscribeToStateErrors() {
        // Only failures of `state` are handled here. Each listed exception maps to its own toast,
        // and any other error goes to ErrorHandler.
        reorderViewModel.onAsync(ReorderState::state, deliveryMode = UniqueOnly("CREATE_BASKET_SUBSCRIPTION_ID"), onFail = {
            when (it) {
                is DefaultException
                -> {
                    Toast.makeText(
                        requireContext(), R.string.error_restaurant_unavailable,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is BranchUnavailableException
                -> {
                    Toast.makeText(
                        requireContext(), R.string.error_branch_unavailable,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is ItemUnavailableException
                -> {
                    Toast.makeText(
                        requireContext(), R.string.error_item_unavailable,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is OrderGroupException
                -> {
                    Toast.makeText(
                        requireContext(), R.string.error_reorder_group,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> ErrorHandler.handleError(requireContext(), it)
            }

            if (it is IllegalStateException) {
                CrashlyticsLogger.recordException(it)
            }
        })
    }

    fun initWithOrder(orderUUID: String, clearBasket: Boolean, sourceScreen: String) {
        // Defaults to null when no address is saved. The address is set on the view model before
        // the Reorder action is sent.
        val selectedAddressUUID = PrinelioPreferences.getStringWithDefault("prinelio_delivery_address_uuid", null, prinelioApplication.applicationInstance)
        reorderViewModel.setSelectedAddressUuid(selectedAddressUUID)
        // `clearBasket` is passed through unchanged with the order id.
        reorderViewModel.onAction(OrderAction.Reorder(orderUUID, clearBasket))
        this.sourceScreen = sourceScreen
    }
}
