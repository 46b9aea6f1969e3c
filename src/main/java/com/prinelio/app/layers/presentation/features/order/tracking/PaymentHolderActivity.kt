package com.prinelio.app.layers.presentation.features.order.tracking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fragments.CreditCardsFragment
import app.support.FortPaymentPresenter
import app.ui.binding.ActivityContainerBinding
import com.lannotix.fortpaymentsdk.callbacks.FortCallBackManager
import com.prinelio.datasource.local.model.CreditCard

/**
 * Picks the card a held order is paid with: the saved cards, with adding a new one. The chosen
 * card's uuid goes back to the caller as "selected_card_uuid" under request code 20.
 */
class PaymentHolderActivity : PaymentHiltActivity(), CreditCardsFragment.CreditCardListener {

    private var fortCallBackManager: FortCallBackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            addFragment(
                CreditCardsFragment.newInstance(null),
                CreditCardsFragment::class.java.simpleName,
                false,
                binding.fragmentContainer.id
            )
        }
    }

    override fun onCardSelected(card: CreditCard) {
        setResult(Activity.RESULT_OK, Intent().putExtra("selected_card_uuid", card.uuid))
        finish()
    }

    override fun onCheckoutCancelled() {
        fortCallBackManager = FortCallBackManager.Factory.create()
        (supportFragmentManager.findFragmentByTag(CreditCardsFragment::class.java.simpleName) as? CreditCardsFragment)
            ?.startPayment(FortPaymentPresenter.getDeviceId(this), fortCallBackManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The payment SDK's result comes back under its own request code.
        if (requestCode == 222) {
            fortCallBackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun start(fragment: Fragment) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), PaymentHolderActivity::class.java), 20)
        }
    }
}
