/*
 * Epoxy model for a referral banner. bind hands onClicked to the inner holder before bindText
 * runs. bindText shows the Arabic or English description from remote config, chosen by the
 * application's isArabic flag. bindText also sets a root click listener that invokes whichever
 * callback the holder holds at tap time. unbind clears that listener.
 */
package app.epoxy.models

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.ViewHolderModel
import app.config.RemoteConfig
import app.prefs.isArabic
import app.util2.clearClickListener
import util.ext.setTextAndUpdateVisibility

@EpoxyModelClass
abstract class DiscoveryReferralModel : EpoxyModelWithHolder<DiscoveryReferralModel.DiscoveryReferralHolder>() {

    @EpoxyAttribute
    lateinit var onClicked: () -> Unit

    override fun unbind(holder: DiscoveryReferralHolder) {
        holder.hideContent()
    }

    override fun bind(holder: DiscoveryReferralHolder) {
        // Assigned before bindText, so the listener set there already sees this model's callback.
        holder.boundOnClicked = onClicked
        holder.bindText()
    }

    /**
     * This is an inner class; the bound model's onClicked is handed to the holder in bind.
     */
    inner class DiscoveryReferralHolder : ViewHolderModel() {
        /**
         * Null until the first bind. A tap before then does nothing because of the safe call.
         */
        var boundOnClicked: (() -> Unit)? = null
        private val tvDiscoveryReferral: TextView by findView(R.id.tvDiscoveryReferral)
        private val root: ConstraintLayout by findView(R.id.root)

        fun bindText() {
            // Only the remote config key differs between the two branches. Both go through
            // setTextAndUpdateVisibility.
            if(prinelioApplication.applicationInstance.isArabic) {
                tvDiscoveryReferral.setTextAndUpdateVisibility(RemoteConfig.getString("Discovery_Referral_Section_Desc_Txt_Ar"))
            } else {
                tvDiscoveryReferral.setTextAndUpdateVisibility(RemoteConfig.getString("Discovery_Referral_Section_Desc_Txt_En"))
            }
            root.setOnClickListener { boundOnClicked?.invoke() }
        }
        fun hideContent() {
            // Called from the model's unbind, so the root keeps no click listener while unbound.
            root.clearClickListener()
        }
    }
}
