/*
 * Hosts the card management screens in one fragment container, starting with the card list and
 * swapping in a card's details when one is selected. When the list reports a newly added card, the
 * activity creates a payment callback manager and starts a purchase for that card through
 * FortPaymentPresenter. The payment SDK's result comes back through onActivityResult for request
 * 222 and is passed to that manager, which fires the listener. The listener then drives the view
 * model: success asks it to verify the card with the transaction number, while cancel and failure
 * reset its state.
 */
package com.prinelio.app.layers.presentation.features.settings.manageCards

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.airbnb.mvrx.viewModel
import com.prinelio.app.R
import app.ui.binding.ActivityContainerBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.layers.presentation.features.settings.manageCards.fragment.CreditCardDetailsFragment
import com.prinelio.app.layers.presentation.features.settings.manageCards.fragment.ManageCardsFragment
import com.prinelio.app.models.online_payment.CardAddResponse
import com.prinelio.datasource.remote.model.online_payment.FortPaymentData
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager
import app.util2.DialogHelper
import util.ext.addFragment
import util.ext.replaceFragment
import app.support.FortPaymentPresenter
import app.prefs.LocaleHelper

class ManageCardsActivity : BindingActivity<ActivityContainerBinding>(),
        ManageCardsFragment.OnFragmentInteractionListener {

    /**
     * Assigned only in onCardAdded; a 222 result that arrives before it (after a recreation) is
     * not passed on.
     */
    private lateinit var mFortCallback: FortCallBackManager

    private val viewModel: ManageCardsViewModel by viewModel()

    override val bindingInflater: (LayoutInflater) -> ActivityContainerBinding
        get() = ActivityContainerBinding::inflate

    /**
     * Sends one analytics event with language, guest flag, first-order and email fields; for
     * example, a user with totalOrderCount 0 gets First Order as yesNoLabel(true).
     */
    fun logUserEvent(eventName: String, userData: UserData2) {
        val analytics = prinelioApplication.applicationInstance.prineLioAnalytics
        val params = AnalyticsParams()
                .put("Language", if (LocaleHelper.isArabic(this)) "Ar" else "En")
                .put("Guest Flag", if (userData.isGuest) "Yes" else "No")
                .put("First Order", DisplayLabels.yesNoLabel(userData.totalOrderCount == 0))
                .put("Email", userData.email)
        analytics.logEvent(eventName, params)
    }

    override fun onCardSelected(cardUUID: String) {
        replaceFragment(CreditCardDetailsFragment.newInstance(cardUUID), binding.fragmentContainer.id, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All results for request 222 reach the payment callback when one exists. super is always
        // called.
        if (requestCode == 222 && ::mFortCallback.isInitialized) {
            mFortCallback.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back pops only when more than one entry is on the back stack; with one entry or none the
        // activity finishes instead, so Back never pops the last entry.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = ManageCardsFragment.newInstance()
        addFragment(fragment, binding.fragmentContainer.id, true)
    }

    override fun onCardAdded(cardAddResponse: CardAddResponse) {
        // Each added card creates a new manager that replaces any earlier one, so only the latest
        // purchase receives request-222 results.
        mFortCallback = FortCallBackManager.Factory.create()
        val fortPaymentPresenter = FortPaymentPresenter(this, mFortCallback, object : FortPaymentPresenter.PaymentResultListener {
            override fun onPaymentCancelled(result: FortPaymentData) {
                viewModel.resetState()

            }

            override fun onPaymentSucceeded(paymentResult: FortPaymentData, transactionNumber: String) {
                viewModel.verifyCard(transactionNumber, paymentResult)
            }

            override fun onPaymentFailed(paymentResult: FortPaymentData) {
                // Failure shows a toast before resetting the state, while cancellation resets it
                // without any message.
                DialogHelper.showToastResource(this@ManageCardsActivity, R.string.message_card_failed, 0)
                viewModel.resetState()
            }
        })
        fortPaymentPresenter.startPurchase(cardAddResponse)
    }

    companion object Launcher {

        fun start(context: Context) {
            // Launches the screen with an explicit intent that carries no extras.
            context.startActivity(Intent(context, ManageCardsActivity::class.java))
        }
    }
}
