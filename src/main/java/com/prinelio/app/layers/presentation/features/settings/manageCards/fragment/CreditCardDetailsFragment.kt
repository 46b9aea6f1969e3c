/*
 * Shows one saved credit card, found by the UUID in the fragment's arguments, and lets the user
 * make it primary or delete it. On view creation it asks the activity-scoped ManageCardsViewModel
 * to load the card, then subscribes to the state's creditCard async value and fills the views when
 * it succeeds. Deleting needs the state's userData to have loaded, goes through a confirmation
 * dialog, logs an event with that data and then leaves through the activity's back handling.
 */
package com.prinelio.app.layers.presentation.features.settings.manageCards.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivity
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsState
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsViewModel
import com.prinelio.datasource.local.model.CreditCard
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import app.fragments.BaseFragmentWithViewBinding
import app.ui.binding.CreditCardDetailsBinding
import ext.debounceClicks as throttleClick
import app.util2.DialogHelper.showDialogTwoButtons

class CreditCardDetailsFragment : BaseFragmentWithViewBinding<CreditCardDetailsBinding>(),
    MavericksView {

    /**
     * Scoped to the host activity, so this state is shared with the other screens of that
     * activity.
     */
    private val manageCardsViewModel: ManageCardsViewModel by activityViewModel()

    /**
     * Read lazily because arguments exist only once the fragment is created; a missing key throws
     * on first access, in onViewCreated.
     */
    private val cardUUID by lazy {
        requireArguments().getString(KEY_CARD_UUID)
            ?: throw IllegalArgumentException("cardUUID should be passed to CreditCardDetailsFragment")
    }


    companion object{
        private const val KEY_CARD_UUID = "arg_card_UUID"
        /**
         * Passing the UUID any other way leaves the arguments without it, and cardUUID then
         * throws.
         */
        fun newInstance(cardUUID:String):CreditCardDetailsFragment{
            return CreditCardDetailsFragment().apply {
                arguments = bundleOf( KEY_CARD_UUID to cardUUID )
            }
        }
    }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CreditCardDetailsBinding = CreditCardDetailsBinding::inflate

    /**
     * Views are filled by the onAsync subscription, so nothing is done here.
     */
    override fun invalidate() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)

        manageCardsViewModel.loadCreditCard(cardUUID)

        subscribeToCreditCard()
    }

    private fun onBackClicked(view:View){
        requireActivity().onBackPressed()
    }

    // Binds the card once per successful load, identified by a unique delivery id
    private fun subscribeToCreditCard() =
        manageCardsViewModel.onAsync(ManageCardsState::creditCard, uniqueOnly("CREDIT_CARD_DETAILS_SUCCESS_ID")) { card ->
            bindCreditCard(card)
        }

    private fun bindCreditCard(card:CreditCard){
        // An unknown card type gives resource 0, which leaves the image empty instead of showing a
        // logo.
        binding.imageCreditCard.setImageResource(
            when(card.type){
                "MASTERCARD" -> R.drawable.master_card_vd
                "VISA" -> R.drawable.visa_vd
                else->0
            })
        binding.tvCardRepresentation.text = card.representation
        binding.tvCardType.text = card.type

        binding.radioButtonPrimaryCard.isChecked = card.primary
        // card.primary is the value from this bind. For example, if the card was bound with
        // primary false, a tap forces the button checked and asks the view model to mark it
        // primary.
        binding.radioButtonPrimaryCard.throttleClick {
            if (!card.primary){
                binding.radioButtonPrimaryCard.isChecked = true
                manageCardsViewModel.markCardPrimary(cardUUID)
            }
        }

        binding.btnDeleteCard.throttleClick {
            // State is read once per tap; if userData is still loading or has failed, the tap
            // shows no dialog.
            withState(manageCardsViewModel){ state ->
                if (state.userData is Success)
                    onDeleteRequested(state.userData.invoke())
            }
        }


    }

    private fun onDeleteRequested(userData: UserData2) {
        showDialogTwoButtons(
            context,
            getString(R.string.delete_card),
            getString(R.string.question_delete_card),
            R.string.action_yes,
            R.string.action_cancel,
            { dialog, which -> onDeleteConfirmed(userData , dialog,which) },
            null
        )
    }

    /**
     * The screen closes right after asking for deletion, without waiting for it to finish.
     */
    private fun onDeleteConfirmed(userData: UserData2, dialog: DialogInterface, which: Int) {
        (activity as ManageCardsActivity).logUserEvent("Action: Delete Credit Card" , userData)

        manageCardsViewModel.deleteCard(cardUUID)

        (activity as ManageCardsActivity).onBackPressed()
    }
}
