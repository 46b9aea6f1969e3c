/*
 * Screen side of the group basket, extending LoadingErrorView. GroupsPresenter drives it: it sends
 * each loaded basket through the setter calls, toggles progress and editing around requests, and
 * asks it to confirm, track, open links or dismiss. showError, which the presenter uses for every
 * failure, comes from LoadingErrorView.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

import app.presenter.LoadingErrorView
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView
import com.prinelio.datasource.remote.model.basket.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketRestaurant
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.others.Promo
import group.GroupMember

/**
 * What the group basket presenter asks of its screen.
 */
interface BasketGroupView : LoadingErrorView {
    fun addUser(userUUID: String)
    fun addSelectedItem(basketItemUUID: String)
    fun removeSelectedItem(basketItemUUID: String)
    fun openLink(link: String)
    fun refreshController()
    fun setMinimumOrderValue(minimumOrderValue: Double)
    fun resetData()
    fun setMembers(members: List<GroupMember>)
    fun hideProgress()
    fun startLoading()
    fun reloadBasket()
    fun trackShareGroup(restaurantName: String, restaurantUUID: String, isAdminUser: Boolean)
    fun showPeopleDialog()
    fun trackEditItemAction()
    fun showRemoveDialog()
    fun onGroupPeopleSelected(restaurantUUID: String, groupPeopleData: GroupPeopleView.AvatarsData, isSelected: Boolean)
    fun openEditItem(basketItem: BasketItem)
    fun showProgress()
    fun scrollToTopAfterBuild(shouldScroll: Boolean)
    /**
     * GroupsPresenter passes the quantity sum of all members' items, and the receipt total for
     * both totals.
     */
    fun updateBasketSummary(count: Int, total: Double, replacementTotal: Double)
    fun setRestaurantDetails(restaurantDetails: BasketRestaurant)
    fun setReceipt(receipt: Receipt)
    /**
     * isMinValueNotMet is true only with a promo whose threshold the subtotal misses;
     * minimumPromoValue receives the remaining amount, or 0.0 without a promo.
     */
    fun applyPromo(promo: Promo?, isMinValueNotMet: Boolean, minimumPromoValue: Double)
    fun showMenuItems()
    fun hideMenuItems()
    fun isLoading(): Boolean
    fun confirmLeaveGroup()
    fun showCheckoutButton()
    fun hideCheckoutButton()
    fun showMembersDialog()
    fun confirmCancelGroup()
    /**
     * Receives the names of the current user's unavailable items, which stop checkout in the
     * presenter.
     */
    fun confirmBulkDelete(itemNames: MutableList<String>)
    fun enableEditing()
    fun setRefreshing()
    fun trackCheckout(groupBasket: GroupBasketSummaryResponse)
    fun trackUnlockBasket(restaurantName: String, restaurantUUID: String)
    fun trackCancelGroup(restaurantName: String, restaurantUUID: String)
    fun trackLeaveGroup(restaurantName: String, restaurantUUID: String)
    fun showEmptyState()
    fun resetIdleState()
    fun onBranchClosed(branchShortCode: String)
    fun dismissBasket()
}
