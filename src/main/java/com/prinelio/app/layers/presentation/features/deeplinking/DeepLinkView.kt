/*
 * Contract the presenter drives: it supplies the intent stream that gates link handling and the
 * schema prefix. It receives one navigation call per resolved link type, plus render,
 * onLinkResolved and the guest or user flow callbacks.
 */
package com.prinelio.app.layers.presentation.features.deeplinking

import app.presenter.LoadingErrorView
import io.reactivex.Completable

interface DeepLinkView : LoadingErrorView {

    /**
     * Completion signals that link handling may proceed; the presenter waits on it before acting.
     */
    fun getIntentStream(): Completable

    fun openRestaurant(restaurantCode: String, referrerId: String?)

    fun getSchemaPrefix(): String

    fun openDineout()

    fun showDineout(type: String, mood: String?, dish: String?)

    fun openOrder(orderShortCode: String)

    fun openProfile(shortCode: String)

    fun showUnknownLink()

    fun openDelivery(dishShortCode: String?, ordering: Boolean, dishesActivity: Boolean)

    fun openDish(dishShortCode: String, ordering: Boolean)

    fun openBranch(branchCode: String, areaSlug: String?)

    fun openGroup(branchUUID: String, groupUUID: String, areaSlug: String?)

    fun render(action: DeepLinkAction)

    fun showReferral(referralCode: String?, referrerName: String?)

    fun showOffers()

    fun showOffer(offerShortCode: String)

    fun onLinkResolved()

    fun openGuestFlow()

    fun openUserFlow()
}
