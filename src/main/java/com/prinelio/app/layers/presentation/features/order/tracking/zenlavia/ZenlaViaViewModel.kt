/*
 * Updates an order's delivery address and then reloads that order, publishing progress and the
 * result into the state's Async field. updateAddress chains the address update with a fetch of the
 * same order by UUID on the io scheduler, and execute maps loading, success and failure into the
 * state. The companion factory builds the view model with its dependencies.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.zenlavia

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import repositories.LazyRepositories
import repositories.OrderRepository
import schedulers.LazySchedulers
import orderaddress.UpdateOrderAddressUseCase

class ZenlaViaViewModel(
    initialState: ZenlaViaState,
    private val lazySchedulers: LazySchedulers,
    private val orderRepository: OrderRepository,
    private val updateOrderAddress: UpdateOrderAddressUseCase
) : BaseViewModel<ZenlaViaState>(initialState) {

    fun updateAddress(
        orderUUID: String,
        addressInfo: String,
        building: String,
        floor: String,
        apartment: String
    ) {
        withState { state ->
            // Ignore while a request is already in flight
            if (state.state is Loading) return@withState
            // The fetch starts only after the update completes, so the state receives the order as
            // it stands after the update, and a failed update never reaches the fetch.
            updateOrderAddress.apply(orderUUID, addressInfo, building, floor, apartment)
                .andThen(orderRepository.getOrderByUUID(orderUUID))
                .subscribeOn(lazySchedulers.io())
                .execute { copy(state = it) }
        }
    }

    companion object :
        MvRxViewModelFactory<ZenlaViaViewModel, ZenlaViaState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: ZenlaViaState
        ): ZenlaViaViewModel {
            // Each created view model gets new LazySchedulers and UpdateOrderAddressUseCase
            // instances, while the repository comes from LazyRepositories.
            return ZenlaViaViewModel(
                state,
                LazySchedulers(),
                LazyRepositories.orderRepository().value,
                UpdateOrderAddressUseCase()
            )
        }
    }
}
