/*
 * Hosts the special-offers screen. start() puts a promo name into an Intent extra. onCreate
 * inflates a container layout and adds a SpecialOffersFragment built from that name into the
 * container view.
 */
package com.prinelio.app.layers.presentation.features.delivery.special_offer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityContainerBinding
import util.ext.addFragment

class SpecialOffersActivity : SpecialOffersActivityBase() {

    private val binding by lazy { ActivityContainerBinding.inflate(layoutInflater) }
    /**
     * The extra must be present. It is first read in onCreate, and if it is missing the non-null
     * assertion throws.
     */
    private val promoName by lazy { intent.getStringExtra(PROMO_NAME_EXTRA)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        addFragment(
            SpecialOffersFragment.newInstance(promoName),
            binding.fragmentContainer.id
        )
    }


    companion object Launcher {
        private const val PROMO_NAME_EXTRA = "promo_name_extra"

        fun start(context: Context, promoName: String) {
            val intent = Intent(context, SpecialOffersActivity::class.java)
            intent.putExtra(PROMO_NAME_EXTRA, promoName)
            context.startActivity(intent)
        }
    }
}
