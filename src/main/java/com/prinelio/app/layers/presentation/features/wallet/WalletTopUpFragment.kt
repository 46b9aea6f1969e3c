/*
 * Runs the wallet top-up screen. It takes a requested amount and an optional basket uuid from its
 * arguments, passes them to the view model along with fixed amount limits, and renders state
 * through a list controller whose callbacks send card and amount choices back to the view model.
 * The top-up button opens a confirmation dialog built from a snapshot of the state. Confirming
 * shows a progress bar and starts the view model's top-up. One subscription to the result hides
 * the progress bar, shows a toast and logs analytics, and on success finishes the host activity
 * with RESULT_OK.
 */
package com.prinelio.app.layers.presentation.features.wallet

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics.AnalyticsParams
import app.util2.ToastHelper
import app.util2.formatInteger
import app.util2.parseErrorBody
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import app.fragments.BaseFragment
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.WalletTopUpBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.wallet.WalletTopUpError
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivity

class WalletTopUpFragment : BaseFragment(), MavericksView {
    private val binding by fragmentViewBinding(WalletTopUpBinding::bind)
    private val viewModel: WalletTopUpViewModel by fragmentViewModel()
    private val args: WalletArg by args()

    /**
     * Lazy, so requireContext runs only once the fragment is attached. Text that does not parse as
     * an integer, such as "" or "12a", reaches setSelectedAmount as null.
     */
    private val controller by lazy {
        WalletController(
            requireContext(),
            setSelectedCard = { viewModel.selectCard(it) },
            onAddNewCardClicked = { ManageCardsActivity.start(requireContext()) },
            onTextChange = { viewModel.setSelectedAmount(it.toIntOrNull()) },
        )
    }

    companion object Factory {
        /**
         * Both values are wrapped in one WalletArg under Mavericks.KEY_ARG, which is where the
         * args() delegate reads them back.
         */
        fun newInstance(walletAmount: Int?, basketUuid: String?): WalletTopUpFragment {
            return WalletTopUpFragment().apply {
                arguments = bundleOf(Mavericks.KEY_ARG to WalletArg(walletAmount, basketUuid))
            }
        }
    }

    /** The base fragment has no layout of its own; the binding delegate binds this view. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WalletTopUpBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycle.addObserver(viewModel)

        viewModel.setInputText(args.basketUuid)
        // These bounds match the ones checked in invalidate, so changing one without the other
        // lets the view model's limits and the button state disagree.
        viewModel.setAmountLimits(minLimit = 1, maxLimit = 1000000)
        subscribeToTopUp()
        // With no requested amount, the view model's own default amount is left unchanged.
        args.requestedWalletAmount?.let {
            viewModel.setRequestedAmount(it)
        }

        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.btnTopUp.setOnClickListener { onTopUpButtonClick(it) }

        binding.recyclerView.setController(controller)
    }

    private fun subscribeToTopUp() {
        // UniqueOnly with this fixed id makes Mavericks skip results already delivered to that id,
        // so a recreated view does not repeat the toast or finish the activity again.
        val id = UniqueOnly("WALLET_SUBSCRIPTION_ID")
        viewModel.onAsync(
            WalletState::topUpCompletedSuccessfully,
            id,
            onFail = {
                binding.progressBar.root.visibility = View.GONE
                val errorBody = it.parseErrorBody(WalletTopUpError::class.java)
                val message = if (errorBody is WalletTopUpError) {
                    trackTopUpFailure(errorBody)
                    // For example, BASKET_LOCKED shows the order-canceled text, INVALID_CARD shows
                    // the insufficient-funds text, and any other code shows the generic error.
                    when (errorBody.error) {
                        WalletTopUpError.WalletTopUpErrorEnum.BASKET_LOCKED,
                        WalletTopUpError.WalletTopUpErrorEnum.BASKET_CANCELED,
                        WalletTopUpError.WalletTopUpErrorEnum.INVALID_BASKET,
                        -> R.string.error_order_placed_canceled
                        WalletTopUpError.WalletTopUpErrorEnum.INSUFFICIENT_FUNDS,
                        WalletTopUpError.WalletTopUpErrorEnum.INVALID_CARD,
                        -> R.string.error_order_insufficient_fund
                        else -> R.string.message_error
                    }
                } else {
                    R.string.message_error
                }
                ToastHelper.showResourceText(
                    message,
                    requireContext()
                )
            }
        ) {
            binding.progressBar.root.visibility = View.GONE
            ToastHelper.showResourceText(
                R.string.message_topup_successfully,
                requireContext()
            )
            trackTopUpSuccess()

            // RESULT_OK tells the activity's caller that the top-up succeeded.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onTopUpButtonClick(view: View) {
        // withState reads the current state synchronously, so the dialog reflects the amount and
        // card at the moment of the click.
        withState(viewModel) {
            showDialog(it)
        }
    }

    private fun showDialog(state: WalletState) {
        // The title's walletAmount!! depends on invalidate keeping the button disabled while
        // walletAmount is null.
        val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(
                getString(
                    R.string.title_charge_wallet_dialog,
                    state.walletAmount!!.formatInteger()
                )
            )
            .setPositiveButton(R.string.action_agree_dialog) { dialog, which ->
                onConfirmClick(state, dialog, which)
            }
            .setNegativeButton(R.string.action_no) { dialog, which ->
                onCancelClick(dialog, which)
            }

        dialog.show()
    }

    /**
     * The state passed here is the snapshot taken when the dialog opened, not the state at confirm
     * time.
     */
    private fun onConfirmClick(state: WalletState, dialog: DialogInterface, which: Int) {
        binding.progressBar.root.visibility = View.VISIBLE
        trackConfirmClick()
        viewModel.topUp(state)
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun trackConfirmClick() {
        withState(viewModel) {
            // Reports both the amount requested through the arguments and the final amount, plus
            // whether a basket uuid was present.
            prinelioApplication.instance.prineLioAnalytics.registerCallback(
                "Action: Click Topup - confirm", AnalyticsParams()
                    .add("Initial topup amount", it.requestedWalletAmount)
                    .add("Final topup amount", it.walletAmount)
                    .add("IsFromOrder", it.basketUuid != null)
            )
        }
    }

    private fun trackTopUpFailure(error: WalletTopUpError) {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Action: Click Topup - Fail", AnalyticsParams()
                .add("Error Reason", error.error)
        )
    }

    private fun trackTopUpSuccess() {
        prinelioApplication.instance.prineLioAnalytics
            .setToken("Action: Click Topup - Success")
    }

    /**
     * Mavericks calls this on each state change. The controller is redrawn and the button is
     * recomputed, so an amount of 0 or 1,000,001 disables it, while 1,000,000 with a selected card
     * enables it.
     */
    override fun invalidate() {
        withState(viewModel) {
            controller.setData(it)
            // Top up is allowed only with a selected card and an amount inside the limits
            binding.btnTopUp.isEnabled =
                it.selectedCardUuid != null && it.walletAmount != null && it.walletAmount >= 1 && it.walletAmount <= 1_000_000
        }
    }
}
