/*
 * Drives the restaurant menu search screen. On creation it loads the restaurant and the user. Once
 * the restaurant arrives, it loads the user basket state, then the compact basket, then the
 * matching personal or group basket summary. Each request subscribes on the io scheduler and
 * delivers on the main thread. Results land in SearchMenuState through execute, while doOnSuccess
 * hooks update the plain itemQuantities, pendingItems and menuItemsByUuid collections.
 * submitAction routes a chosen basket item to one of four paths: add, create a basket, add to a
 * group or join a group. Each path refreshes per-item quantities and the compact basket.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu.search

import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import app.basket.BasketCompactFetcher
import app.basket.BasketItemUpdater
import app.basket.BasketSummaryByItemLoader
import app.basket.BasketSummaryCallable
import app.basket.BasketSummaryCreator
import app.basket.GroupBasketSummaryFetcher
import app.basket.JoinGroupBasketLoader
import app.basket.UserBasketStateLoader
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.UserBasketState
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import com.prinelio.app.layers.entities.basket.domain.NoBasket
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.basket.getItems
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.MenuItemData
import app.model.LocalDataStore
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.toBasketCompact
import mapper.toGroupBasketCompact
import app.basket.edit.ToggleMenuItemLikeUseCase
import app.prefs.PrinelioPreferences
import restaurant.fetch.RestaurantLoader
import app.user.UserInfoTask
import app.util2.replaceItems
import com.prinelio.datasource.remote.model.basket.BasketItem as RemoteBasketItem

class SearchViewModel(
    initialState: SearchMenuState,
    private val restaurantLoader: RestaurantLoader,
    private val compactBasketRequester: BasketCompactFetcher,
    private val getUserBasketState: UserBasketStateLoader,
    private val basketCreator: BasketSummaryCreator,
    private val likeItemUseCase: ToggleMenuItemLikeUseCase,
    private val itemAppender: BasketSummaryByItemLoader,
    private val basketSummaryRequester: BasketSummaryCallable,
    private val getGroupSummary: GroupBasketSummaryFetcher,
    private val addItemToGroup: BasketItemUpdater,
    private val joinGroup: JoinGroupBasketLoader,
    private val userInfoRequester: UserInfoTask
) : BaseMvRxViewModel<SearchMenuState>(initialState) {

    /**
     * Set from LocalDataStore at the start of each submitAction call; reading it before the first
     * call throws because it is lateinit.
     */
    private lateinit var basketItem: BasketItem
    /**
     * Maps an item uuid to the total quantity the current user holds. It is rebuilt from scratch
     * on each summary response and emptied when there is no basket.
     */
    val itemQuantities: SimpleArrayMap<String, Int> = ArrayMap()
    /**
     * Items waiting to be sent. They are queued while the basket summary is loading or after a
     * failed add, and are drained when a new basket is created or an add succeeds.
     */
    val pendingItems = ArrayList<BasketItem>()
    /**
     * Filled only by updateMenuItemLike, keyed by uuid, with the item carrying its new like status
     * and count.
     */
    val menuItemsByUuid = HashMap<String, MenuItem>()
    /**
     * Changed only through setBasketCompact. It is separate from the basketCompact async in the
     * state, and neither one updates the other.
     */
    var currentBasketCompact: BasketCompact = NoBasket
        private set

    init {
        // Both loads start at once. Later steps unwrap userInfo with !!, so they expect the user
        // request to have finished first.
        loadRestaurant()
        loadUserInfo()
    }

    companion object :
        MavericksViewModelFactory<SearchViewModel, SearchMenuState> by HiltMavericksViewModelFactory(SearchViewModel::class.java)

    fun getUserBasketState(restaurantUUID: String, groupLinkUUID: String?) {
        /**
         * doAfterSuccess runs after execute's observer has queued the Success state. The withState
         * in requestBasketCompact then reads the freshly loaded userBasketState.
         */
        getUserBasketState.getUserBasketState(restaurantUUID, groupLinkUUID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { requestBasketCompact() }
            .execute { copy(userBasketState = it) }
    }

    fun submitAction(action: String?, groupLinkUUID: String?, basketUUid: String, flow: String?) {
        // The result is kept in the basketItem field and passed to whichever path the action
        // selects.
        basketItem = findBasketItem(uuid = basketUUid)
        withState { state ->
            val userUUID = state.userInfo()!!.uuid
            // An action string other than the four listed, including null, does nothing.
            when (action) {
                "action add to group" -> requestAddItemToGroup(basketItem, groupLinkUUID, userUUID)
                "action create" -> addItemToBasket(
                    state.restaurant()!!.uuid,
                    state.restaurant()!!.data.currentBranch.uuid,
                    state.userInfo()!!.zone.target.uuid,
                    basketItem
                )
                "action add" -> requestAddItem(basketItem, state.groupBasketSummary()?.ref?.adminUserUUID)
                "action join group" -> requestJoinGroup(groupLinkUUID, basketItem, flow, userUUID)
            }
        }
    }

    /**
     * Returns false when userInfo is null; otherwise true only when its uuid equals adminUUID.
     */
    fun isAdminUser(adminUUID: String?, userInfo: UserInfo?): Boolean =
        userInfo != null && userInfo.uuid == adminUUID

    /**
     * The menu list comes from the loaded restaurant, or is empty while loading or after a
     * failure. A successful load passes the restaurant uuid and the captured groupLinkUUID to
     * getUserBasketState.
     */
    private fun loadRestaurant() {
        withState { state ->
            restaurantLoader.call()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .doOnSuccess { getUserBasketState(it.uuid, state.groupLinkUUID) }
                .execute { copy(menuItemList = it()?.getAllMenuItems() ?: emptyList(), restaurant = it) }
        }
    }

    private fun loadUserInfo() {
        // The result lands in state.userInfo, which submitAction, addItemToBasket and
        // requestBasketSummary unwrap with !!.
        userInfoRequester.call()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .execute { copy(userInfo = it) }
    }

    fun reloadUserBasketState() {
        withState { state ->
            resetRequestStates()
            getUserBasketState(state.restaurant()!!.uuid, state.groupLinkUUID)
        }
    }

    fun setArgs(args: SearchMenuItemsArgs) {
        setState {
            // args.userBasketState must be non-null and must name an existing UserBasketState
            // constant, because valueOf throws otherwise.
            copy(
                userBasketState = Success(UserBasketState.valueOf(args.userBasketState!!)),
                groupLinkUUID = args.groupLinkUUID
            )
        }
    }

    fun setUserInput(userInput: String) {
        setState {
            copy(searchInput = userInput)
        }
    }

    fun setBasketCompact(basketCompact: BasketCompact) {
        // Only the field changes; the screen state and its basketCompact are untouched.
        currentBasketCompact = basketCompact
    }

    fun updateLikeStatus(item: MenuItem?, isLiked: Boolean) {
        // item must not be null. On success, the map and menuItemList are updated before execute
        // stores the returned item in menuItem.
        likeItemUseCase.apply(item!!, isLiked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { updateMenuItemLike(it, isLiked) }
            .execute { copy(menuItem = it) }
    }

    fun resetBasketState() {
        // Same reset that requestBasketSummary applies for NO_BASKET.
        setState { copy(basketCompact = Uninitialized) }
    }

    private fun updateMenuItemLike(item: MenuItem, isLiked: Boolean) {
        val data = item.data.withLikeStatus(isLiked)
        // The rebuilt item keeps the original uuid, so it replaces the map entry for that item.
        val updatedItem = MenuItem(item.uuid, data)
        menuItemsByUuid.put(updatedItem.uuid, updatedItem)
        setState {
            // Pair(old, new) tells replaceItems which element to swap for the updated one.
            copy(menuItemList = menuItemList.replaceItems(Pair(item, updatedItem)))
        }
    }

    private fun MenuItemData.withLikeStatus(isLiked: Boolean): MenuItemData {
        // The count moves only when the status actually changes. For example, with liked false and
        // 5 likes, liking gives 6; with liked true and 5 likes, unliking gives 4; sending the
        // current status keeps 5.
        val likeCount = when {
            isLiked != this.getLiked() && isLiked == true -> getLikesCount().plus(1)
            isLiked != this.getLiked() -> getLikesCount().minus(1)
            else -> getLikesCount()
        }
        return copy(liked = isLiked, likesCount = likeCount)
    }

    private fun updateItemQuantities(list: List<RemoteBasketItem>) {
        // Clearing first drops items no longer in the basket. Repeated uuids are summed, so two
        // entries of one item with quantities 2 and 1 store 3.
        itemQuantities.clear()
        list.forEach {
            val qty = itemQuantities[it.itemUUID]
            itemQuantities.put(it.itemUUID, it.quantity + (qty ?: 0))
        }
    }

    private fun updateGroupItemQuantities(list: List<GroupBasketUserResponse>, userUUID: String?) {
        // Only the entry whose userUUID matches is used. With no match, the map ends up empty.
        updateItemQuantities(list.find { it.userUUID == userUUID }?.remoteBasketItems ?: emptyList())
    }

    /**
     * The uuid is passed to findBasketItemByName as the lookup key.
     */
    private fun findBasketItem(uuid: String) = LocalDataStore.findBasketItemByName(uuid)

    private fun resetRequestStates() {
        setState {
            copy(
                basketSummary = Uninitialized,
                basketSummaryAfterItemAddition = Uninitialized,
                groupBasketSummary = Uninitialized,
                groupBasketSummaryAfterItemAddition = Uninitialized
            )
        }
    }

    private fun setHasBasketInRestaurantState() {
        // Marks the user as owning a basket here as soon as createNewBasket succeeds, without
        // waiting for a reload.
        setState {
            copy(userBasketState = Success(UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT))
        }
    }

    private fun setMemberInGroupState() {
        // Queued before requestBasketCompact's withState, which then sees MEMBER_IN_THIS_GROUP and
        // goes on to fetch the group summary.
        setState {
            copy(userBasketState = Success(UserBasketState.MEMBER_IN_THIS_GROUP))
        }
    }

    private fun setBasketCompactState(compact: BasketCompact) {
        setState { copy(basketCompact = Success(compact)) }
    }

    private fun requestBasketSummary(userBasketState: UserBasketState) {
        // Chooses the summary request from the given state. Any value other than the three handled
        // does nothing.
        withState { state ->
            val userUUID = state.userInfo()!!.uuid
            when (userBasketState) {
                UserBasketState.NO_BASKET -> {
                    // Without a basket, all quantities and the compact basket are reset.
                    itemQuantities.clear()
                    resetBasketState()
                }
                UserBasketState.HAS_BASKET_IN_THIS_RESTAURANT -> {
                    basketSummaryRequester.call()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // Quantities are updated before the compact basket is built from the
                            // same response.
                            updateItemQuantities(it.data.getItems())
                            setBasketCompactState(it.toBasketCompact(userUUID))
                        }
                        .execute { copy(basketSummary = it) }
                }
                UserBasketState.MEMBER_IN_THIS_GROUP -> {
                    // A group summary needs the uuid of a loaded BasketCompactData. When
                    // basketCompact is in any other state, nothing is requested.
                    if (state.basketCompact is Success && state.basketCompact() is BasketCompactData) {
                        getGroupSummary.apply((state.basketCompact() as BasketCompactData).uuid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { summary ->
                                updateGroupItemQuantities(summary.data.users, userUUID)
                                val basket = summary.toBasket()
                                // The admin comes from the group summary already in the captured
                                // state, not from this response, and falls back to an empty
                                // string.
                                val admin = state.groupBasketSummary()?.ref?.adminUserUUID ?: ""
                                setBasketCompactState(basket.toGroupBasketCompact(admin, true, false))
                            }
                            .execute { copy(groupBasketSummary = it) }
                    }
                }
                else -> {}
            }
        }
    }

    private fun addItemToBasket(restaurantUUID: String, branchUUID: String, zoneUUID: String, item: BasketItem) {
        // A Loading summary queues the item, a Success adds it to the existing basket, and
        // Uninitialized or Fail creates a new basket.
        withState { state ->
            when (state.basketSummary) {
                // the basket summary is still loading, so the item is queued until it arrives
                is Loading -> pendingItems.add(item)
                is Success -> requestAddItem(item, state.groupBasketSummary()?.ref?.adminUserUUID)
                else -> createNewBasket(restaurantUUID, branchUUID, zoneUUID, item, state.userInfo()!!.uuid)
            }
        }
    }

    private fun createNewBasket(
        restaurantUUID: String,
        branchUUID: String,
        zoneUUID: String,
        item: BasketItem,
        userUUID: String
    ) {
        // Delivery address uuid read from preferences; it is null when none was saved.
        val addressUUID = PrinelioPreferences.getStringWithDefault(
            "prinelio_delivery_address_uuid",
            null,
            prinelioApplication.getApplicationInstance()
        )
        // doOnError sits before flatMap, so it re-queues the item only when basket creation itself
        // fails. Failures in the pending requests do not reach it.
        basketCreator(restaurantUUID, branchUUID, zoneUUID, item, addressUUID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { addPendingItemIfAbsent(pendingItems, item) }
            .flatMap { basket ->
                combinePendingItems(basket)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .doOnSuccess {
                // The state, quantities and compact basket all come from the final summary, which
                // already includes any queued items.
                setHasBasketInRestaurantState()
                updateItemQuantities(it.data.getItems())
                setBasketCompactState(it.toBasketCompact(userUUID))
            }
            .execute { copy(basketSummaryAfterItemAddition = it) }
    }

    private fun addPendingItemIfAbsent(list: ArrayList<BasketItem>, item: BasketItem) {
        // Prevents the same item from being queued twice after repeated failures.
        if (!list.contains(item)) list.add(item)
    }

    private fun removePendingItem(item: BasketItem) {
        pendingItems.remove(item)
    }

    private fun createPendingItemRequests(items: List<BasketItem>): List<Single<BasketSummaryApiModel>> {
        // Requests are built but not subscribed. Each one removes its own item from pendingItems
        // on success, so items whose request fails stay queued.
        val requests = arrayListOf<Single<BasketSummaryApiModel>>()
        items.forEach { basketItem ->
            requests.add(
                element = itemAppender.apply(basketItem).doOnSuccess {
                    removePendingItem(basketItem)
                }
            )
        }
        return requests
    }

    // sends every queued item and keeps the summary returned by the last request
    private fun combinePendingItems(basket: BasketSummaryApiModel): Single<BasketSummaryApiModel> {
        // zip runs every queued request and fails as soon as any one fails. last() returns the
        // summary of the last item in list order, not of the last request to finish.
        return if (pendingItems.size > 0) {
            Single.zip<BasketSummaryApiModel, BasketSummaryApiModel>(
                createPendingItemRequests(pendingItems)
            ) { baskets -> baskets.last() as BasketSummaryApiModel }
        } else {
            // With nothing queued, the summary from basket creation passes through unchanged.
            Single.just(basket)
        }
    }

    private fun requestAddItem(item: BasketItem, adminUUID: String?) {
        itemAppender.apply(item)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // After a failure, the queue holds only this item, which a later basket creation
                // will resend.
                pendingItems.clear()
                pendingItems.add(item)
            }
            .doOnSuccess {
                updateItemQuantities(it.data.getItems())
                // The compact basket is built with the group admin uuid, or an empty string when
                // there is none.
                setBasketCompactState(it.toBasketCompact(adminUUID ?: ""))
                pendingItems.clear()
            }
            .execute { copy(basketSummaryAfterItemAddition = it) }
    }

    private fun requestAddItemToGroup(item: BasketItem?, groupLinkUUID: String?, userUUID: String?) {
        // groupLinkUUID and item must be non-null, or the !! throws.
        addItemToGroup.apply(groupLinkUUID!!, item!!, Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                updateGroupItemQuantities(it.data.users, userUUID)
                // Quantities come from this user's entry, and the admin uuid comes from this
                // response's ref.
                setBasketCompactState(it.toBasket().toGroupBasketCompact(it.ref.adminUserUUID, true, false))
            }
            .execute { copy(groupBasketSummaryAfterItemAddition = it) }
    }

    private fun requestJoinGroup(groupLinkUUID: String?, item: BasketItem?, flow: String?, userUUID: String?) {
        // groupLinkUUID, flow and item must all be non-null.
        joinGroup.apply(groupLinkUUID!!, flow!!, item!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                updateGroupItemQuantities(it.data.users, userUUID)
                setMemberInGroupState()
                // Refreshing the compact basket leads through requestBasketSummary to the group
                // summary for the newly joined group.
                requestBasketCompact()
            }
            .execute { copy(groupBasketSummaryAfterItemAddition = it) }
    }

    private fun requestBasketCompact() {
        // requestBasketSummary runs on every emission, using the userBasketState captured here,
        // which must be loaded or the !! throws.
        withState { state ->
            compactBasketRequester.call()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { requestBasketSummary(state.userBasketState()!!) }
                .execute { copy(basketCompact = it) }
        }
    }
}
