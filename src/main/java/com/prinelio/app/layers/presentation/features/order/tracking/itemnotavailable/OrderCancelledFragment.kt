/*
 * Shows a fixed cancelled-order title and a button that starts the home screen and closes the
 * current task's activities. The view is inflated in onCreateView and bound again in onViewCreated
 * to reach its views.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.binding.OrderReplacementCanceledBinding
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.home.HomeActivity

/**
 * Shown once an order with unavailable items has been cancelled; its button leads back home.
 */
class OrderCancelledFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OrderReplacementCanceledBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = OrderReplacementCanceledBinding.bind(view)
        binding.titleText.setText(R.string.title_order_cancelled)
        binding.discoverButton.setOnClickListener {
            HomeActivity.startHome(requireContext())
            // finishAffinity closes this activity and the ones below it with the same affinity, so
            // pressing back on the home screen does not return here.
            requireActivity().finishAffinity()
        }
    }

    companion object {
        fun newInstance(orderUUID: String, sourceScreen: String) = OrderCancelledFragment().apply {
            // The order uuid and source screen are stored under these keys.
            arguments = bundleOf("orderUUID" to orderUUID, "sourceScreen" to sourceScreen)
        }
    }
}
