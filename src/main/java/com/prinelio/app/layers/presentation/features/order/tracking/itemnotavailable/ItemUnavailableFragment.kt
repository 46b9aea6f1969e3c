package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.prinelio.app.databinding.FragmentOrderReplacementCanceledBinding
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import app.fragments.BaseFragmentWithViewBinding
import mavericks.argsDelegate
import app.support.IntercomManager

class ItemUnavailableFragment :
    BaseFragmentWithViewBinding<FragmentOrderReplacementCanceledBinding>() {
    override fun getBindingInflater():
        (
        LayoutInflater, ViewGroup?, Boolean,
    ) -> FragmentOrderReplacementCanceledBinding = FragmentOrderReplacementCanceledBinding::inflate

    /**
     * Reads the ItemUnavailableArgs that newInstance stores under "mavericks:arg".
     */
    private val args: ItemUnavailableArgs by argsDelegate()

    companion object {
        fun newInstance(
            orderUUID: String,
            sourceScreen: String
        ) : ItemUnavailableFragment {
            return ItemUnavailableFragment().apply {
                // Mavericks' argsDelegate reads this key. Storing the args under any other key
                // leaves args unreadable.
                arguments = bundleOf(
                    "mavericks:arg" to ItemUnavailableArgs(
                        orderUUID = orderUUID,
                        sourceScreen = sourceScreen
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)!!.supportActionBar!!.hide()

        binding.supportToolbar.setClickActions(
            appCompatActivity = (activity as AppCompatActivity),
            onClickSupport = {
                trackItemUnavailable(orderUUID = args.orderUUID)
            },
            onClickViewReceipt = { },
            onClickRefer = {
                ReferralActivity.launch(requireContext(), "Order tracking")
            }
        )

        // Both the toolbar's navigation button and the discover button go to home instead of back.
        binding.supportToolbar.binding.toolbar.setNavigationOnClickListener {
            navigateToHomeScreen()
        }
        binding.discoverButton.setOnClickListener {
            navigateToHomeScreen()
        }
    }

    private fun trackItemUnavailable(orderUUID: String) {
        // Steps run in this order: reset links, attach this order's link, then open the help
        // center with that link set.
        IntercomManager.apply {
            resetUserLinks()
            setOrderLink(orderUUID = orderUUID)
            presentHelpCenter()
        }
    }

    private fun navigateToHomeScreen() {
        HomeActivity.startHome(requireContext())
        // Closes this activity and the ones below it in the task, so pressing back from home does
        // not return here.
        requireActivity().finishAffinity()
    }
}
