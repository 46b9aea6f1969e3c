/*
 * Submits an edited address for one order and then reloads that order's details, publishing the
 * progress and outcome of the combined request in ZenlaViaState.state. updateAddress chains the
 * validator's submit step into the repository fetch on the io scheduler. execute then writes
 * Loading, followed by Success with the fresh OrderDetails or Fail, into state.
 */
package app.zenlavia

import app.order.address.OrderAddressValidator
import app.schedulers.SchedulerProvider
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import orders.data.OrderRepository

class ZenlaViaViewModel(
    initialState: ZenlaViaState,
    private val lazySchedulers: SchedulerProvider,
    private val orderRepository: OrderRepository,
    private val updateOrderAddress :OrderAddressValidator
) : BaseMvRxViewModel<ZenlaViaState>(initialState) {
    fun updateAddress(
        orderUUID: String,
        addressInfo: String,
        building: String,
        floor: String,
        apartment: String
    ) {

        // The Loading check reads the withState snapshot. Only an in-flight request blocks a new
        // call, so after Success or Fail a retry is accepted.
        withState{state ->
            // ignore new requests while one is still running
            if(state.state is Loading) return@withState
            // andThen subscribes to the details fetch only after submitAddress completes. If the
            // submit errors, the fetch never runs and that error reaches state as Fail.
            val updateSingle = updateOrderAddress
                .submitAddress(orderUUID, addressInfo, building, floor, apartment)
                .andThen(orderRepository.getOrderDetails(orderUUID))
                .subscribeOn(lazySchedulers.io())

            updateSingle.execute { copy(state = it) }
        }

    }

    /**
     * Delegating to the Hilt factory lets Mavericks create this view model with its injected
     * dependencies.
     */
    companion object :
        MavericksViewModelFactory<ZenlaViaViewModel, ZenlaViaState> by HiltMavericksViewModelFactory(
            ZenlaViaViewModel::class.java
        )
}
