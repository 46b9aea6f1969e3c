/*
 * Callbacks the presenter drives: setup first, then loading toggles, expanding the current user,
 * and the sorted members.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView.order

import app.deeplink.RetryView
import group.GroupMember
import app.presenter.LoadingErrorView

interface OrderPeopleView : LoadingErrorView, RetryView {
    fun setupViews()
    fun hideLoading()
    fun expandMember(userUUID: String)
    fun showLoading()
    fun showMembers(members: List<GroupMember>)
}
