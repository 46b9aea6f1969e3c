/*
 * Keeps the state of a user's paged order list: current orders are fetched twenty per page until
 * their reported count is reached, and previous orders are then fetched the same way. Each page
 * request goes through getMyOrders, which sets Loading on subscribe, appends the page in a
 * callback and turns a guest error into an empty success. Creating the model also starts observing
 * the area name, user info and default phone number.
 */
package app.myorders

import app.di5.DataSources
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.order.MyOrdersFunction
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.order.myorders.MyOrdersBody
import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse
import com.prinelio.app.layers.entities.order.myorders.OrderType
import com.prinelio.datasource.user.model.UserIsGuestError
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

class MyOrdersViewModel(
    initialState: MyOrdersState,
    private val getMyOrders: MyOrdersFunction,
    private val userRepository: DataSources,
) : BaseMvRxViewModel<MyOrdersState>(initialState) {

    /**
     * Latest page request; clearOrders disposes it so a pending page is not appended after the
     * reset.
     */
    private var ordersDisposable: Disposable? = null

    init {
        observeAreaName()
        observeUserInfo()
        observeTitle()
    }

    private fun loadCurrentPage() {
        withState { state ->
            val body = MyOrdersBody(
                orderType = OrderType.CURRENT,
                page = state.currentOrdersPage + 1,
                pageSize = 20
            )
            getMyOrders(body) { response ->
                setState {
                    copy(
                        currentOrdersCount = response.count,
                        currentOrdersPage = response.page,
                        currentOrders = state.currentOrders + response.data,
                        state = Success(Unit)
                    )
                }
            }
        }
    }

    private fun getMyOrders(
        myOrdersBody: MyOrdersBody,
        onSuccess: (MyOrdersResponse) -> Unit
    ) {
        // Setting Loading on subscribe makes checkMoreOrders ignore calls until this request ends,
        // so only one page request runs at a time.
        ordersDisposable = getMyOrders.apply(myOrdersBody)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { setState{ copy(state = Loading()) } }
            .doOnError { throwable ->
                // A guest has no orders, so this is shown as an empty result rather than an error
                if (throwable is UserIsGuestError) {
                    // With both lists empty, sizes 0 equal counts 0, so checkMoreOrders requests
                    // nothing further.
                    setState { copy(currentOrdersCount = 0, previousOrdersCount = 0, state = Success(Unit)) }
                } else {
                    setState {copy(state = Fail(throwable))}
                }
            }
            .subscribe ( onSuccess, Logger::e)
            .disposeOnClear()
    }

    private fun loadPreviousPage() {
        withState { state ->
            val body = MyOrdersBody(
                orderType = OrderType.PREVIOUS,
                page = state.previousOrdersPage + 1,
                pageSize = 20
            )
            getMyOrders(body) { response ->
                setState {
                    copy(
                        previousOrdersCount = response.count,
                        previousOrdersPage = response.page,
                        previousOrders = state.previousOrders + response.data,
                        state = Success(Unit)
                    )
                }
            }
        }
    }

    private fun observeAreaName() {
        userRepository
            .observeArea()
            .map { area -> area.name }
            .execute { copy(area = it) }
    }

    private fun observeUserInfo() =
        userRepository
            .getUserInfo()
            .execute { copy(userInfo = it) }

    private fun observeTitle() =
        userRepository
            .getDefaultPhoneNumber()
            .execute { copy(userPhoneNumber = it) }

    companion object : MavericksViewModelFactory<MyOrdersViewModel, MyOrdersState>
    by HiltMavericksViewModelFactory(MyOrdersViewModel::class.java)

    // Loads the next page of current orders until all are fetched, then moves on to previous orders
    fun checkMoreOrders() {
        withState { state ->
            Logger.d("get orders")
            // A page is already in flight; a second call would request the same page number again.
            if (state.state is Loading) {
                return@withState
            }
            when {
                // Example: with a count of 45, pages of 20, 20 and 5 are appended; at size 45 the
                // previous orders branch is taken.
                state.currentOrders.size != state.currentOrdersCount -> loadCurrentPage()
                state.previousOrders.size != state.previousOrdersCount -> loadPreviousPage()
            }
        }
    }

    /**
     * Counts of -1 never equal an empty list's size 0, so the next checkMoreOrders starts again
     * from current orders page 1.
     */
    fun clearOrders() {
        ordersDisposable?.dispose()
        setState {
            copy(
                currentOrdersCount = -1,
                previousOrdersCount = -1,
                currentOrdersPage = 0,
                previousOrdersPage = 0,
                previousOrders = listOf(),
                currentOrders = listOf(),
                state = Uninitialized
            )
        }
    }

    fun setQuery(lastVisibleSharableOrderUUID: String?) {
        setState {
            // The given UUID, or null, replaces firstVisibleSharableOrderUUID.
            copy(firstVisibleSharableOrderUUID = lastVisibleSharableOrderUUID)
        }
    }
}
