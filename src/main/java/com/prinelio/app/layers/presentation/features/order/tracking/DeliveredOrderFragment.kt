/*
 * Shows the delivered state of an order held in the tracking view model shared with the activity.
 * On each invalidate, once tracking data has loaded and the UI state is Delivered, it binds the
 * restaurant logo, a shortened title, a yes/no delivery question and two action buttons. Both the
 * call button and the second action button lead to the same phone-number logic, which shows a
 * toast, dials directly or offers a sheet of numbers. Toolbar click actions are set once in
 * onViewCreated, while toolbar feature flags are applied on every invalidate when the order's
 * group flag is false.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.OrderTrackingDeliveredBinding
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import com.prinelio.datasource.remote.model.order.OrderDetails
import app.util2.dpToPx
import app.util2.loadImageWithOptions
import com.bumptech.glide.request.RequestOptions
import app.obbetix.PhoneNumbersSheet
import app.prefs.PhotoUrl
import app.util2.BranchUiHelper
import app.util2.DialogHelper

class DeliveredOrderFragment : OrderDetailsBaseFragment<OrderTrackingDeliveredBinding>(),
    MavericksView {

    /**
     * Scoped to the activity, so this fragment reads and drives the same tracking state as the
     * other tracking screens.
     */
    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderTrackingDeliveredBinding
        get() = OrderTrackingDeliveredBinding::inflate

    private fun callNumber(phoneNumber: String) {
        val context = requireContext()
        BranchUiHelper.dialNumber(phoneNumber, context)
    }

    private fun selectPhoneNumbers(
        branchPhoneNumbers: List<String>,
        restaurantShortNumber: String?,
    ): List<String> {
        // Returns at most three numbers. With three or more branch numbers, the first three are
        // used and the short number is ignored. Otherwise all branch numbers come first, then the
        // short number if it is not blank. For example, ["a","b"] with "s" gives ["a","b","s"],
        // and an empty list with null gives an empty list.
        return if (branchPhoneNumbers.size >= 3) {
            branchPhoneNumbers.subList(0, 3)
        } else {
            val selectedPhoneNumbers = mutableListOf<String>()
            selectedPhoneNumbers.addAll(branchPhoneNumbers)
            if (restaurantShortNumber != null && !restaurantShortNumber.isBlank()) {
                selectedPhoneNumbers.add(restaurantShortNumber)
            }

            selectedPhoneNumbers
        }
    }

    private fun bindOrderDetails(orderDetails: OrderDetails) {
        // Hide help button
        binding.toolbarSupport.binding.btnHelp.isVisible = false

        // Set Image
        val logoSize = 80.dpToPx().toInt()
        binding.imgOrderState.loadImageWithOptions(
            PhotoUrl.buildWithDefaults(
                orderDetails.ref.restaurantLogo,
                PhotoUrl.PhotoVersion.Normal,
            ),
            RequestOptions.circleCropTransform().override(logoSize, logoSize),
        )

        // Set title and subtext texts
        val restaurantName = java.lang.StringBuilder(orderDetails.ref.restaurantName.take(25))
        // The name is cut to 25 characters and "..." is added when it reaches that length, so a
        // 30-character name becomes 28 characters.
        if (restaurantName.length >= 25) {
            restaurantName.append("...")
        }
        binding.tvOrderTitle.text =
            getString(R.string.message_order_delivered_od, restaurantName.toString())

        binding.tvOrderSubtext.text = getString(R.string.message_order_delivered_subtext)

        // Set the background
        binding.imgOrderStateBg.isVisible = true

        // Set the Ask about Delivery
        binding.toggleDelivered.apply {
            isVisible = true
            // Any change to the checked button reveals the message panel. "Yes" hides the call
            // button. "No" shows the call button and uses the full, untruncated restaurant name in
            // the message.
            addOnButtonCheckedListener { _, checkedId, _ ->
                binding.llMessageDelivered.isVisible = true
                if (checkedId == binding.btnYesDelivered.id) {
                    binding.btnCall.isVisible = false
                    binding.tvMessageDeliveredConfirmed.text =
                        getString(R.string.message_delivered_confirmed)
                } else if (checkedId == binding.btnNoDelivered.id) {
                    binding.btnCall.isVisible = true
                    binding.tvMessageDeliveredConfirmed.text =
                        getString(
                            R.string.message_not_delivered,
                            orderDetails.ref.restaurantName,
                        )
                }
            }
        }

        // The second action simulates a tap on the call button, so it runs the same
        // number-selection logic as the call button itself.
        setActionButtons(
            getString(R.string.action_order_details),
            getString(R.string.message_order_not_delivered_od),
            { orderTrackingViewModel.openOrderDetails() },
            { binding.btnCall.performClick() },
        )

        // Set call button callback
        binding.btnCall.setOnClickListener {
            val selectedPhoneNumbers = selectPhoneNumbers(
                orderDetails.ref.branchPhoneNumbers,
                orderDetails.ref.restaurantShortNumber,
            )
            // An empty selection shows a toast. Two or three numbers open a picker sheet. Exactly
            // one number is dialled straight away.
            if (selectedPhoneNumbers.isEmpty()) {
                DialogHelper.showToastResource(
                    requireContext(),
                    R.string.message_no_phone_numbers_available,
                    Toast.LENGTH_SHORT,
                )
            } else if (selectedPhoneNumbers.size > 1) {
                PhoneNumbersSheet.show(
                    childFragmentManager,
                    selectedPhoneNumbers,
                ) {
                    // Called with the number the user picks in the sheet.
                    callNumber(it!!)
                }
            } else {
                callNumber(selectedPhoneNumbers[0])
            }
        }
    }

    private fun setActionButtons(
        action1Text: String,
        action2Text: String,
        action1Function: () -> Unit,
        action2Function: () -> Unit,
    ) {
        // Each call replaces both texts and both click listeners, so the latest bind decides what
        // the buttons do.
        binding.btnOrderAction1.text = action1Text
        binding.btnOrderAction2.text = action2Text

        binding.btnOrderAction1.setOnClickListener {
            action1Function()
        }

        binding.btnOrderAction2.setOnClickListener {
            action2Function()
        }
    }

    override fun invalidate() {
        // Takes a synchronous snapshot of the current state. Nothing is bound while tracking is
        // loading, has failed, or has not been requested yet.
        withState(orderTrackingViewModel) { state ->
            if (state.orderTracking is Success) {
                val orderTracking = state.orderTracking.invoke()
                // Binding only happens in the Delivered UI state, although feature flags below are
                // still applied for loaded tracking in other states.
                if (state.uiState is OrderTrackingUiState.Tracked.Delivered) {
                    bindOrderDetails(orderTracking.order)
                }

                if (!orderTracking.order.data.group) {
                    // This cast assumes the host is an AppCompatActivity and fails if it is not.
                    binding.toolbarSupport.applyFeatureFlags(activity as AppCompatActivity)
                }
            }
        }
    }

    companion object {
        fun newInstance(): DeliveredOrderFragment {
            return DeliveredOrderFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered once per view creation. Support and share actions go through the view model,
        // while the referral action opens the referral screen with this screen's source label.
        binding.toolbarSupport.setClickActions(
            activity = activity as AppCompatActivity,
            supportAction = {
                orderTrackingViewModel.openSupport()
            },
            onShareAction = {
                orderTrackingViewModel.shareOrder()
            },
            onReferralAction = {
                ReferralActivity.start(
                    requireContext(),
                    "Order tracking",
                )
            },
        )
    }
}
