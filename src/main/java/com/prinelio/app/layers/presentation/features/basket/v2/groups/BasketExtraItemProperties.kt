/*
 * Declares one contract that mixes screen output with presenter actions. It extends both
 * LoadingErrorView and BasePresenter and adds a read-only isLoading flag. It lists show and hide
 * calls for the basket, promo, payment, member, receipt and unlock views, next to input handlers
 * such as onRefresh and onRetry. Any class implementing it must supply every one of these members.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

import app.presenter.BasePresenter
import app.presenter.LoadingErrorView
import com.prinelio.app.layers.presentation.subfeatures.groups.people.GroupPeopleView
import com.prinelio.datasource.remote.model.basket.BasketItem
import com.prinelio.datasource.remote.model.basket.BasketRestaurant
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import com.prinelio.datasource.remote.model.basket.Receipt
import com.prinelio.datasource.remote.model.others.Promo
import group.GroupMember

interface BasketExtraItemProperties : LoadingErrorView, BasePresenter {

    val isLoading: Boolean

    fun showMinimumOrderValue(minValue: Double)
    fun showEmptyBasket()
    fun showItem(item: BasketItem?)
    fun showRestaurantName(name: String?)
    fun hidePromo()
    fun showExpandedMembers(expandedMembers: MutableList<String>)
    fun showRestaurant(restaurant: BasketRestaurant)
    fun showPaymentMethod(lastDigits: String?, expiryDate: String?)
    fun showToast(message: String?)

    fun onRefresh()
    /**
     * forceReload defaults to false, so callers may omit it; an overriding implementation inherits
     * this default and cannot declare its own.
     */
    fun showAvatars(adminPhone: String, avatars: GroupPeopleView.AvatarsData, forceReload: Boolean = false)
    /**
     * itemsCount arrives here as a String the caller has already formatted, unlike the Int that
     * showPriceDetails takes.
     */
    fun showMemberState(memberNumber: String, itemsCount: String, showRibbon: Boolean)
    fun showPriceDetails(itemsCount: Int, totalPrice: Double, beforeDiscount: Double)
    fun setAdminView(adminView: Boolean)
    fun showMembers(members: MutableList<GroupMember>)
    fun hideItems()
    fun close()
    fun showSuccessMessage()
    fun dismissDialog()
    fun showDialog(title: String, message: String)
    fun hideKeyboard()
    fun applyPromo(promo: Promo?, applied: Boolean, amount: Double)
    fun showPromoMinOrderError(msg: String?)
    fun showPaymentFailure()
    fun showPromoCode(code: String?)
    fun startLoading()
    fun showSummary(summary: GroupBasketSummaryResponse)
    fun showAlert(title:String, message: String)
    fun onRetry()
    fun clearMembers()
    fun showError(msg: String)
    fun showUnlockError()
    fun setLockAdminView()
    fun setUnlockReady()
    fun hideLoadingView()
    fun showLockView()
    fun hideUnlockLoading()
    fun hideReceipt()
    fun showReceipt(receipt: Receipt)
    fun showUnlockButton()
    fun showUnlockLoading()
}
