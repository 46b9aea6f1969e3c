/*
 * Chooses which campaign screen to show from a status string passed in the launch intent, and lets
 * the activation screen place a pending screen on top. The companion start method writes the two
 * extras that onCreate reads back, so the key strings "userCampaignStatus" and "CampaignId" must
 * match in both places.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.R
import com.prinelio.app.layers.entities.campaignActivation.UserCampaignStatus
import app.ui.binding.ActivityContainerBinding
import util.ext.addFragment
import util.ext.replaceFragment
import app.util2.ToastHelper

class CampaignActivationActivity : CampaignActivationBaseActivity<ActivityContainerBinding>(),
    CampaignActivationFragment.OnFragmentInteractionListener {

    override fun onPendingActivation() {
        // Called by CampaignActivationFragment through its listener interface once activation is
        // pending; the pending screen goes into the same container.
        addFragment(
            PendingCampaignFragment.createInstance(),
            binding.fragmentContainer.id,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no status extra, no fragment is placed and the activity stays open with an empty
        // container.
        intent.getStringExtra("userCampaignStatus")?.let { userCampaignStatus ->
            try {
                // valueOf matches constant names exactly, so a string such as "not_linked" throws
                // IllegalArgumentException and ends in the catch below.
                val userCampaignState = UserCampaignStatus.valueOf(userCampaignStatus)
                val campaignId = intent.getStringExtra("CampaignId")
                when (userCampaignState) {
                    // Both unlinked states open the activation form, and a missing campaign id
                    // becomes an empty string.
                    UserCampaignStatus.NOT_LINKED,
                    UserCampaignStatus.LINKED_TO_ANOTHER_COMPANY ->
                        replaceFragment(
                            CampaignActivationFragment.newInstance(campaignId ?: ""),
                            binding.fragmentContainer.id
                        )

                    UserCampaignStatus.LINKED_TO_SAME_COMPANY ->
                        replaceFragment(
                            UsedBeforeCampaignFragment.createInstance(),
                            binding.fragmentContainer.id
                        )
                    else -> Unit
                }
            } catch (e: IllegalArgumentException) {
                // An unknown status shows a generic error toast and closes the activity rather
                // than leaving a blank screen.
                e.printStackTrace()
                ToastHelper.showResourceText(R.string.msg_something_error, this, 0)
                finish()
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    companion object launcher {
        fun start(
            context: Context,
            userCampaignStatus: String,
            campaignId: String?,
        ) {
            val intent = Intent(context, CampaignActivationActivity::class.java)
            intent.putExtra("userCampaignStatus", userCampaignStatus)
            intent.putExtra("CampaignId", campaignId)
            context.startActivity(intent)
        }
    }

}
