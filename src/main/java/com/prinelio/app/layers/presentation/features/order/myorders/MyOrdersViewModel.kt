/*
 * Drives a paged orders screen: loadMoreOrdersIfNeeded fetches current-order pages until that list
 * reaches its reported count, then previous-order pages the same way. Each fetch sets Loading on
 * subscribe, and a page callback appends the response through applyReducer. Errors become Fail, or
 * zero counts for a guest. resetOrders disposes the pending fetch and restarts paging, and the
 * constructor starts streams that copy area name, user info and user name into state.
 */
package com.prinelio.app.layers.presentation.features.order.myorders

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.entities.exceptions.UserIsGuestError
import com.prinelio.app.layers.entities.order.myorders.MyOrdersBody
import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse
import com.prinelio.app.layers.entities.order.myorders.OrderType
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.database_entities.Area
import data.ServiceLocator
import data.UserRepository
import io.reactivex.disposables.Disposable
import nt.a_2
import usecase.GetMyOrders

class MyOrdersViewModel(
    initialState: MyOrdersState,
    private val getMyOrders: GetMyOrders,
    private val userRepository: UserRepository
) : BaseViewModel<MyOrdersState>(initialState) {

    /**
     * Holds the latest page subscription so resetOrders can dispose it; each fetch overwrites it.
     */
    private var ordersDisposable: Disposable? = null

    init {
        loadAreaName()
        observeUserInfo()
        observeUserName()
    }

    private fun loadNextCurrentOrdersPage() =
        withState { state ->
            val myOrdersBody = MyOrdersBody(OrderType.CURRENT, state.currentOrdersPage + 1, 20)
            fetchOrdersPage(myOrdersBody, CurrentOrdersCallback(this, state))
        }


    /**
     * On error, doOnError writes GuestErrorReducer or Fail to state before the error reaches the
     * subscriber's error handler, so the screen leaves Loading.
     */
    private fun fetchOrdersPage(myOrdersBody: MyOrdersBody, reducer: (MyOrdersResponse) -> Unit) =
        getMyOrders.apply(myOrdersBody)
            .subscribeOn(co.a_2.c())
            .doOnSubscribe { setState(LoadingReducer) }
            .doOnError { throwable ->
                when (throwable) {
                    is UserIsGuestError -> setState(GuestErrorReducer)
                    else -> setState { copy(state = Fail(throwable)) }
                }
            }
            .subscribe(reducer, a_2::e)
            .also { ordersDisposable = it }
            .addToDisposablePool()


    private fun loadNextPreviousOrdersPage() =
        withState { state ->
            val myOrdersBody = MyOrdersBody(OrderType.PREVIOUS, state.previousOrdersPage + 1, 20)
            fetchOrdersPage(myOrdersBody, PreviousOrdersCallback(this, state))
        }

    private fun loadAreaName() {
        val area = userRepository.getUserArea()
            .map(Area::name)
        // execute stores each stage of the stream, loading, success or failure, in the area field
        // as an Async value.
        area.execute { copy(area = it) }
    }

    private fun observeUserInfo() =
        userRepository.getUserInfo().execute {
            copy(userInfo = it)
        }

    private fun observeUserName() =
        userRepository.getUserName().execute {
            copy(userName = it)
        }

    // Lets the page callbacks update the state from outside the view model.
    internal fun applyReducer(reducer: (MyOrdersState) -> MyOrdersState) {
        setState(reducer)
    }

    fun loadMoreOrdersIfNeeded() = withState {
        a_2.a("get orders")
        if (it.state is Loading) return@withState
        // Current orders come first; previous orders load only once the current list size equals
        // its count. The -1 counts set by a reset never match, so the first call fetches.
        when {
            it.currentOrders.size != it.currentOrdersCount -> loadNextCurrentOrdersPage()
            it.previousOrders.size != it.previousOrdersCount -> loadNextPreviousOrdersPage()
            else -> Unit
        }
    }

    fun resetOrders() {
        // Disposing first keeps a pending page from appending to the lists that are about to be
        // cleared.
        ordersDisposable?.dispose()
        setState(ResetOrdersReducer)
    }

    fun setSearchQuery(query: String?) {
        setState(SetSearchQueryReducer(query))
    }

    companion object : MvRxViewModelFactory<MyOrdersViewModel, MyOrdersState> {

        override fun create(viewModelContext: ViewModelContext, state: MyOrdersState): MyOrdersViewModel {
            return MyOrdersViewModel(state, GetMyOrders(), ServiceLocator.userRepositoryLazy().value)
        }

    }

}
