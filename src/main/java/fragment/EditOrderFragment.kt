/*
 * Lets the user replace an order by cancelling it and then reordering. requestCancelOrder submits
 * the cancel for the tracked order's UUID with the update-and-reorder reason. A successful cancel
 * result starts the reorder from that same UUID. The combined loading flag is pushed into the
 * activity-scoped tracking view model. The cancel subscription is made in onCreate, so it is in
 * place before any request.
 */
package fragment

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel
import com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelOrderState
import com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelOrderViewModel
import com.prinelio.datasource.remote.model.others.CancelReasons
import app.errors.BadRequestException
import app.reorder.ReorderFragment
import app.reorder.ReorderState
import app.util2.DialogHelper
import app.util2.ErrorHandler

/** A simple [ReorderFragment] subclass. */
class EditOrderFragment : ReorderFragment() {

  /**
   * Scoped to this fragment, while the tracking view model below is shared with the host activity.
   */
  private val cancelViewModel: CancelOrderViewModel by fragmentViewModel()

  private val trackingViewModel: OrderTrackingViewModel by activityViewModel()

  override fun subscribeToCreateBasket() {
    super.subscribeToCreateBasket()

    trackEvent("Action: Update Order Success")
  }

  override fun subscribeToStateErrors() {
    super.subscribeToStateErrors()

    trackEvent("Action: Update Order Failed")
  }

  override fun invalidate() {
    super.invalidate()

    // The tracking spinner stays on while either the reorder load or the basket creation is
    // Loading, and turns off only when both have settled.
    val invalidateBlock: (ReorderState) -> Unit = {
      trackingViewModel.updateIsLoading(
        it.state is Loading || it.createBasketRequest is Loading
      )
    }
    withState(reorderViewModel, invalidateBlock)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Subscribing here registers the listener once per fragment instance, not on every invalidate.
    subscribeToCancelOrderErrors()
  }

  private fun handleCancelOrderError(throwable: Throwable) {
    // For a BadRequestException, showCancelFailureMessage logs this event again, so that case
    // records it twice.
    trackEvent("Action: Update Order Failed")
    when (throwable) {
      is BadRequestException -> showCancelFailureMessage()
      else -> ErrorHandler.handleError(requireContext(), throwable)
    }
  }

  private fun observeTrackingOrders() {
    withState(trackingViewModel) {
      // The reorder is built from the order that was just cancelled, then the tracking view model
      // is asked to refresh it.
      initWithOrder(it.orderUUID, false, "My Orders")

      trackingViewModel.setRefreshing(true)
      trackingViewModel.refreshOrderIfNeeded()
    }
  }

  private fun trackEvent(event: String) {
    prinelioApplication.instance.prineLioAnalytics.trackEvent(event)
  }

  private fun showCancelFailureMessage() {
    trackEvent("Action: Update Order Failed")
    DialogHelper.showToastResource(requireContext(), R.string.message_order_cancelled_failure, Toast.LENGTH_SHORT)
  }

  private fun subscribeToCancelOrderErrors() {
    // uniqueOnly makes each distinct cancelResult fire the callbacks once, so re-subscribing does
    // not replay an earlier success.
    cancelViewModel.onAsync(
      CancelOrderState::cancelResult,
      uniqueOnly(),
      onFail = ::handleCancelOrderError,
      onSuccess = { observeTrackingOrders() }
    )
  }

  fun requestCancelOrder() {
    withState(trackingViewModel) {
      trackingViewModel.updateIsLoading(true)
      cancelViewModel.selectReason(CancelReasons.CANCELED_UPDATE_ORDER_AND_REORDER)
      cancelViewModel.submitCancelOrder(it.orderUUID)
    }
  }

  companion object {
    private val TAG = EditOrderFragment::class.simpleName

    // Reuses the fragment already added under TAG, otherwise adds a new one
    fun getInstance(fragmentManager: FragmentManager): EditOrderFragment {
      var fragment = fragmentManager.findFragmentByTag(TAG) as EditOrderFragment?
      if (fragment == null) {
        fragment = EditOrderFragment()
        // commitNow attaches the fragment before returning, so a later lookup by TAG finds it.
        fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
      }
      return fragment
    }
  }
}
