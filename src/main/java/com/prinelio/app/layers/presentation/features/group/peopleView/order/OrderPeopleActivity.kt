/*
 * Shows the people in a group basket order as an expandable list, driven by OrderPeoplePresenter.
 * onCreate reads the basket UUID from the launching intent and passes it to the presenter. The
 * presenter then calls back through OrderPeopleView to set up the views, toggle loading, expand a
 * row and show members. Every callback copies the controller's current BasketState with one field
 * changed and passes it to setData, so that state is the only shared data. Expanded rows are
 * tracked as a list of user UUIDs.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinelio.app.R
import app.ui.binding.PeopleActivityBinding
import com.prinelio.app.layers.presentation.features.group.peopleView.BasketState
import com.prinelio.app.layers.presentation.features.group.peopleView.MemberExpansionListener
import com.prinelio.app.layers.presentation.features.group.peopleView.PeopleController
import group.GroupMember
import javax.inject.Inject
import app.util2.DialogHelper
import app.util2.ErrorHandler
import io.reactivex.subjects.Subject

class OrderPeopleActivity :
    BaseOrderPeopleActivity<PeopleActivityBinding>(), OrderPeopleView, MemberExpansionListener {

    @Inject
    lateinit var orderPeoplePresenter: OrderPeoplePresenter


    /**
     * Built lazily on first use. It starts from an empty, non-loading BasketState so that each
     * later copy has a base to change.
     */
    val controller: PeopleController by lazy {
        PeopleController(
            yourOrderLabel = getString(R.string.label_your_order),
            listener = this
        ).apply { setData(BasketState(isLoading = false)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required: if it is missing, the non-null assertion throws here before the
        // presenter starts.
        val basketUUID = intent.getStringExtra(BASKET_UUID_KEY)!!
        orderPeoplePresenter.start(basketUUID)
    }

    /**
     * Called when a member row is expanded or collapsed; it routes to the matching list update.
     */
    override fun onMemberExpansionChanged(expanded: Boolean, userUUID: String) {
        if (expanded) {
            addExpandedMember(userUUID)
        } else {
            removeExpandedMember(userUUID)
        }
    }

    /**
     * Used by the presenter to open the current user's row before the members arrive.
     */
    override fun expandMember(userUUID: String) {
        addExpandedMember(userUUID)
    }

    private fun removeExpandedMember(userUUID: String) {
        val state = controller.currentData
        // Removes the UUID from the existing list in place, then sets a copied state; with no
        // current state an empty list is used.
        val currentExpandedMembers = state?.expandedMembers?.apply { remove(userUUID) } ?: mutableListOf()
        controller.setData(state?.copy(expandedMembers = currentExpandedMembers))
    }

    private fun addExpandedMember(userUUID: String) {
        val state = controller.currentData
        val currentExpandedMembers = state?.expandedMembers ?: mutableListOf()
        // Duplicates are not checked: adding the same UUID twice stores it twice, and one later
        // remove drops only the first copy.
        currentExpandedMembers.add(userUUID)
        controller.setData(state?.copy(expandedMembers = currentExpandedMembers))
    }

    override fun setupViews() {
        configureToolbar(
            binding.toolbar.toolbar, true, -1, getString(
                R.string.title_people
            )
        )
        binding.rvPeople.layoutManager =
            LinearLayoutManager(binding.rvPeople.context)
        // The adapter is attached here, which is why the presenter calls setupViews before it
        // starts loading.
        binding.rvPeople.adapter = controller.adapter
    }

    override val bindingInflater: (LayoutInflater) -> PeopleActivityBinding
        get() = PeopleActivityBinding::inflate

    override fun showError(e: Throwable) {
        ErrorHandler.handleError(this, e)
    }

    override fun setLoading(value: Boolean) {
        if (value) showLoading() else hideLoading()
    }

    override fun showRetry(retrySubject: Subject<Boolean>, throwable: Throwable) {
        DialogHelper.showRetryDialog(this, retrySubject, throwable)
    }

    override fun hideLoading() {
        // Changes only the loading flag; the members and expanded rows are kept.
        controller.setData(controller.currentData?.copy(isLoading = false))
    }

    override fun showLoading() {
        controller.setData(controller.currentData?.copy(isLoading = true))
    }

    override fun showMembers(members: List<GroupMember>) {
        // Replaces only the member list, so a row expanded earlier, such as the current user's,
        // stays open.
        controller.setData(controller.currentData?.copy(members = members))
    }

    companion object {
        private const val BASKET_UUID_KEY = "basket uuid"
        /**
         * Builds an intent carrying the basket UUID under BASKET_UUID_KEY and starts this activity
         * from the given context.
         */
        fun start(context: Context, basketUUID: String?) {
            Intent(context, OrderPeopleActivity::class.java).apply {
                putExtra(BASKET_UUID_KEY, basketUUID)
            }.also(context::startActivity)
        }
    }
}
