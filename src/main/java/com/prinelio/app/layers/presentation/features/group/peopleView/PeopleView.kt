/*
 * Screen contract driven by PeoplePresenter: loading and progress toggles, error clearing, member
 * list, minimum order value and the two item warnings, plus inherited loading-error and retry
 * behaviour.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView

import app.presenter.LoadingErrorView
import app.deeplink.RetryView
import group.GroupMember

interface PeopleView : LoadingErrorView, RetryView {
    fun clearErrors()

    fun hideProgress()

    fun setBasketUUID(userUUID: String)

    fun setMinimumOrderValue(minimumOrderValue: Double)

    fun showItemNotAvailable()

    fun showMembers(groupMembers: List<GroupMember>)

    fun showPriceChanged()
    fun showProgress()
    fun startLoading()
}
