/*
 * Hosts the group basket's people list. onCreate passes the basket UUID from the launching intent
 * to the presenter, which reports back through the PeopleView methods. Each callback copies the
 * controller's current BasketState with a few fields changed and calls setData, so the controller
 * rebuilds the whole list from that new snapshot. Taps on member headers return through
 * onMemberExpansionChanged, which adds or removes that member's UUID in expandedMembers.
 */
package com.prinelio.app.layers.presentation.features.group.peopleView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinelio.app.R
import app.ui.binding.PeopleActivityBinding
import app.util2.DialogHelper
import io.reactivex.subjects.Subject
import group.GroupMember
import javax.inject.Inject

class PeopleActivity : BasePeopleActivity<PeopleActivityBinding>(), PeopleView,
    MemberExpansionListener {

    @Inject
    lateinit var peoplePresenter: PeoplePresenter

    /**
     * Seeded with an initial BasketState so currentData is non-null from the start; every later
     * update uses currentData?.copy and would pass null without this seed.
     */
    val controller: PeopleController by lazy {
        PeopleController(getString(R.string.label_your_order), this as MemberExpansionListener)
            .apply {
                setData(BasketState(false))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry a non-null string under LAUNCHER_DATA, or the !! throws.
        // peoplePresenter must already be injected here, or the lateinit access throws.
        val basketUUID = intent.getStringExtra(LAUNCHER_DATA)!!
        peoplePresenter.loadBasket(basketUUID)
    }

    //<editor-fold desc="People View">
    override fun startLoading() {
        controller.setData(controller.currentData?.copy(isLoading = true))
    }

    override fun setBasketUUID(userUUID: String) {
        // The given UUID is added to expandedMembers, so that member's rows start out expanded.
        addMember(userUUID)
    }

    private var walletAmount: Double = 0.0

    override fun setMinimumOrderValue(minimumOrderValue: Double) {
        walletAmount = minimumOrderValue
    }

    override fun showMembers(members: List<GroupMember>) {
        controller.setData(controller.currentData?.copy(members = members))
    }

    override fun clearErrors() {
        // Sets up the toolbar and attaches the controller's adapter to the RecyclerView, despite
        // the method's name.
        configureToolbar(binding.toolbar.toolbar, true, -1, getString(R.string.title_people))
        binding.rvPeople.apply {
            layoutManager = LinearLayoutManager(binding.rvPeople.context)
            adapter = controller.adapter
        }
    }

    override fun hideProgress() {
        controller.setData(controller.currentData?.copy(isLoading = false))
    }

    /**
     * Resets all three error flags and leaves the loading flag unchanged.
     */
    override fun showProgress() {
        controller.setData(
            controller.currentData?.copy(
                isErrorPriceChanged = false,
                isErrorItemNotAvailable = false,
                isErrorMinOrderValue = false
            )
        )
    }

    override fun showItemNotAvailable() {
        controller.setData(controller.currentData?.copy(isErrorItemNotAvailable = true))
    }

    override fun showPriceChanged() {
        controller.setData(controller.currentData?.copy(isErrorPriceChanged = true))
    }

    override fun showRetry(retrySubject: Subject<Boolean>, throwable: Throwable) {
        DialogHelper.showRetryDialog(this, retrySubject, throwable)
    }
    //</editor-fold>


    //<editor-fold desc="MemberList Expansion">

    private fun removeMember(userUUID: String) {
        // apply mutates the existing expandedMembers list and passes that same list object into
        // the copy; the empty-list fallback applies only when the list is null.
        controller.setData(
            controller.currentData?.copy(
                expandedMembers = controller.currentData?.expandedMembers?.apply { remove(userUUID) }
                    ?: mutableListOf()
            )
        )
    }

    /**
     * When expandedMembers is null, a new list holding just this UUID is used. Otherwise the UUID
     * is appended to the existing list, so repeated calls can add duplicates.
     */
    private fun addMember(userUUID: String) {
        controller.setData(
            controller.currentData?.copy(
                expandedMembers = controller.currentData?.expandedMembers?.apply { add(userUUID) }
                    ?: mutableListOf(userUUID)
            )
        )
    }

    /**
     * status is the new expansion state the controller computed by negating the member's current
     * one, so each tap toggles it.
     */
    override fun onMemberExpansionChanged(status: Boolean, userUUID: String) {
        if (status) addMember(userUUID) else removeMember(userUUID)
    }
    //</editor-fold>


    companion object {
        private const val LAUNCHER_DATA: String = "basket uuid"

        fun start(fragment: Fragment, basketUUID: String?) {
            val intent = Intent(fragment.requireContext(), PeopleActivity::class.java).apply {
                putExtra(LAUNCHER_DATA, basketUUID)
            }
            // The result comes back to the fragment's onActivityResult under this request code.
            fragment.startActivityForResult(intent, 16)
        }
    }


    override val bindingInflater: (LayoutInflater) -> PeopleActivityBinding =
        PeopleActivityBinding::inflate

}
