/*
 * Shows the user's saved payment cards in an Epoxy list driven by a Mavericks view model shared
 * with the host activity, and lets the user add a card or pick one. onViewCreated sets up the list
 * controller and the state subscriptions. invalidate toggles the progress bar and rebuilds the
 * list once both the card list and the user data have loaded. Adding a card runs from
 * showAddCardFlow through addCard to the addCardResponse subscription, which hands the result to
 * the listener. Verification, delete and primary-card results each call getAndSaveCreditCards to
 * reload the list.
 */
package com.prinelio.app.layers.presentation.features.settings.manageCards.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.creditcard.AddCreditCardModel
import app.creditcard.CreditCardModel
import app.creditcard.NoCreditCardsModel
import app.fragments.BaseFragmentWithViewBinding
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.ManageCardsBinding
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivity
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsState
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsViewModel
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.CardAddResponse
import logging.Logger
import app.support.FortPaymentPresenter

@Suppress("TooManyFunctions")
class ManageCardsFragment : BaseFragmentWithViewBinding<ManageCardsBinding>(), MavericksView {
    /**
     * activityViewModel scopes the view model to the host activity, so this fragment and
     * ManageCardsActivity share one state.
     */
    private val manageCardsViewModel: ManageCardsViewModel by activityViewModel()

    /**
     * Set in onAttach and cleared in onDetach; callers use ?. so a tap after detach does nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Assigned in initCards during onViewCreated; it must exist before any model build is
     * requested.
     */
    private lateinit var simpleController: AsyncEpoxyController

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ManageCardsBinding
        get() = ManageCardsBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Fails at attach time, so the host must implement the listener; other code also casts
            // the activity to ManageCardsActivity without a check.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The controller is attached before the subscriptions start, so a state change that
        // reaches invalidate finds a controller to rebuild.
        initCards()
        subscribeToUserData()
        subscribeToAddCreditCard()
        subscribeToDeleteCardAction()
        subscribeToMarkCardPrimaryAction()
        subscribeToCreditCardVerified()
    }

    override fun invalidate() {
        withState(manageCardsViewModel) { state ->
            binding.progressBar.root.isVisible = state.loading
            // Both requests must have succeeded; while either is loading or has failed, the list
            // keeps its previous models.
            if (state.creditCardsListResponse is Success && state.userData is Success) {
                binding.recyclerView.requestModelBuild()
            }
        }
    }

    private fun initCards() {
        simpleController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(manageCardsViewModel) { state ->
                    if (state.creditCardsListResponse is Success && state.userData is Success) {
                        val cards = state.creditCardsListResponse.invoke()?.data
                        // An empty list gives true and shows only NoCreditCardsModel. A null list
                        // gives false, so the else branch skips the loop and shows just the add
                        // button. Two cards give two card models plus the add button.
                        val noCardsAvailable = cards?.isEmpty() == true
                        if (noCardsAvailable) {
                            val noCards = NoCreditCardsModel()
                            noCards.setIdentifier("no cards model")
                            noCards.onClickAddNewCard { showAddCardFlow() }
                            add(noCards)
                        } else {
                            cards?.forEach {
                                val creditCard = CreditCardModel()
                                // The card id is the Epoxy model id, which keeps each row's
                                // identity stable across rebuilds for diffing.
                                creditCard.setModelId(it.id)
                                // Types other than the two listed get resource 0.
                                creditCard.imageResource(
                                    when (it.type) {
                                        "MASTERCARD" -> R.drawable.master_card_vd
                                        "VISA" -> R.drawable.visa_vd
                                        else -> 0
                                    },
                                )

                                creditCard.cardRepresentation(it.representation)
                                creditCard.primary(it.primary)
                                creditCard.onClickedCreditCard {
                                    // The listener receives the card's uuid, not the id used as
                                    // the model id.
                                    listener?.onCardSelected(it.uuid)
                                }

                                add(creditCard)
                            }
                            // The add button is appended only after at least one card row, or when
                            // the list is null.
                            val addButton = AddCreditCardModel()
                            addButton.setIdentifier("add credit card button")
                            addButton.onClickAddNewCreditCard { showAddCardFlow() }
                            add(addButton)
                        }
                    }
                }
            }
        }

        binding.recyclerView.setController(simpleController)
    }

    private fun showAddCardFlow() {
        // Reads the current state snapshot. userData.invoke()!! relies on userData being loaded,
        // which holds for clicks from the list because the buttons are built only when userData is
        // Success.
        withState(manageCardsViewModel) { state ->
            manageCardsViewModel.markVerified()
            (activity as ManageCardsActivity)
                .logUserEvent("Action: Add New Credit Card", state.userData.invoke()!!)
            // The device id from FortPaymentPresenter is the only field sent in the add request.
            val deviceId = FortPaymentPresenter.getDeviceId(requireContext())
            manageCardsViewModel.addCard(CardAddRequest(deviceId))
        }
    }

    /**
     * With a uniqueOnly id, a value already delivered is not delivered again when the view is
     * recreated, so the event is logged once per value.
     */
    private fun subscribeToUserData() =
        manageCardsViewModel.onAsync(
            ManageCardsState::userData,
            uniqueOnly("USER_DATA_SUCCESS_ID"),
        ) {
            (activity as ManageCardsActivity).logUserEvent("Manage Payment Tab", it)
        }

    private fun subscribeToAddCreditCard() {
        manageCardsViewModel.onAsync(
            ManageCardsState::addCardResponse,
            uniqueOnly("OPEN_ADD_CREDIT_CARD_ID"),
        ) {
            // The activity takes over the add flow from the response.
            listener?.onCardAdded(it)
        }
    }

    private fun subscribeToCreditCardVerified() {
        manageCardsViewModel.onAsync(
            ManageCardsState::creditCardVerified,
            uniqueOnly("CREDIT_CARD_VERIFIED_ID"),
        ) {
            // Checks both values again in one state snapshot before logging a success that needs
            // the user data.
            withState(manageCardsViewModel) { state ->
                if (state.userData is Success && state.creditCardVerified is Success) {
                    (activity as ManageCardsActivity)
                        .logUserEvent(
                            "Action: Add New Credit Card - Successful",
                            state.userData.invoke(),
                        )
                    // The error is cleared before the reload so that the refreshed list starts
                    // without a leftover error.
                    manageCardsViewModel.clearError()
                    manageCardsViewModel.getAndSaveCreditCards()
                }
            }
        }
    }

    private fun subscribeToDeleteCardAction() {
        manageCardsViewModel.onAsync(
            ManageCardsState::deleteCard,
            uniqueOnly("DELETE_CREDIT_CARD_ID"),
        ) {
            // deleteCard is a Boolean; a false value is only logged.
            Logger.log("Delete state: $it")
            if (it) {
                manageCardsViewModel.hideProgress()
                manageCardsViewModel.getAndSaveCreditCards()
            }
        }
    }

    private fun subscribeToMarkCardPrimaryAction() {
        // onEach fires on every change of markCardAsPrimary. Only values above zero trigger a
        // reload; zero or below is ignored.
        manageCardsViewModel.onEach(ManageCardsState::markCardAsPrimary) { index ->
            if (index > 0) {
                withState(manageCardsViewModel) { state ->
                    if (state.userData is Success) {
                        // The flags are cleared before the reload is requested.
                        manageCardsViewModel.clearFlags()
                        manageCardsViewModel.getAndSaveCreditCards()
                    }
                }
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        /**
         * Receives the uuid of the tapped card.
         */
        fun onCardSelected(uuid: String)

        /**
         * Receives the add-card response.
         */
        fun onCardAdded(response: CardAddResponse)
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         * @return A new instance of fragment ManageCardsFragment.
         */
        fun newInstance(): ManageCardsFragment {
            // Takes no arguments; the fragment reads all of its data from the shared view model.
            return ManageCardsFragment()
        }
    }
}
