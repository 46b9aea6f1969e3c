/*
 * Bottom sheet that reports a basket or order state (locked, no longer active, placed or
 * cancelled) with an image, title, message and OK button, and tells a listener which state it
 * showed once it closes. newInstance writes the Configuration into the arguments; onCreate reads
 * the error type back from them, and onViewCreated fills in the views and makes the button dismiss
 * the sheet. Every way of closing ends in onDismiss, which passes errorType to the listener. So
 * setListener must be called before the sheet can close, and the sheet must be built with
 * newInstance.
 */
package com.prinelio.app.layers.presentation.components

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.binding.OrderErrorSheetBinding
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.base.BaseBottomSheetWithViewBinding

/**
 * Fragment to represent a very simple view with interactions:
 *  - btnDiscoverOpenRestaurants
 */
class ErrorSheetFragment : BaseBottomSheetWithViewBinding<OrderErrorSheetBinding>() {

    private lateinit var listener: ErrorDismissListener

    interface ErrorDismissListener {
        fun onErrorDismissed(errorType: ErrorType)
    }

    /**
     * Each value matches its constant's name, which lets onCreate turn the stored string back with
     * valueOf; if one is renamed without the other, valueOf throws IllegalArgumentException.
     */
    enum class ErrorType(val value: String) {
        LOCKED("LOCKED"),
        NO_LONGER_ACTIVE("NO_LONGER_ACTIVE"),
        PLACED("PLACED"),
        CANCELLED("CANCELLED")
    }

    data class Configuration(
        val errorType: ErrorType,
        @DrawableRes val img: Int,
        @StringRes val title: Int,
        @StringRes val text: Int,
        @StringRes val action: Int
    )

    companion object {
        fun newInstance(configuration: Configuration) = ErrorSheetFragment().apply {
            arguments = Bundle().apply {
                putString("ERROR_TYPE", configuration.errorType.value)
                putInt("IMG", configuration.img)
                putInt("TITLE", configuration.title)
                putInt("TEXT", configuration.text)
                putInt("ACTION", configuration.action)
            }
        }

        val cancelledConfiguration = Configuration(
                ErrorType.CANCELLED,
                R.drawable.ic_circular_filled_alert,
                R.string.title_basket_cancelled,
                R.string.error_group_basket_canclled_desc,
                R.string.action_ok)

        val noLongerActiveConfiguration = Configuration(
                ErrorType.NO_LONGER_ACTIVE,
                R.drawable.ic_circular_filled_alert,
                R.string.title_basket_closed,
                R.string.msg_admin_cancled_placed_order,
                R.string.action_ok)

        val lockedConfiguration = Configuration(
                ErrorType.LOCKED,
                R.drawable.ic_circular_filled_alert,
                R.string.title_basket_locked,
                R.string.msg_admin_proceeded_to_checkout_add,
                R.string.action_ok)

        val placedConfiguration = Configuration(
                ErrorType.PLACED,
                R.drawable.ic_circular_checkbox,
                R.string.message_order_is_placed,
                R.string.message_order_has_been_sent,
                R.string.action_ok)

        /**
         * These copy the LOCKED type, image, title and action of lockedConfiguration and change
         * only the message, so the listener receives LOCKED for them as well.
         */
        val proceedEditConfiguration =
            lockedConfiguration.copy(
                text = R.string.msg_admin_proceeded_to_checkout_edit
            )

        val proceedDeleteConfiguration =
            lockedConfiguration.copy(
                text = R.string.msg_admin_proceeded_to_checkout_delete
            )

    }

    /**
     * Set only in onCreate, and only when arguments exist; onDismiss reads it with no check.
     */
    private lateinit var errorType: ErrorType

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderErrorSheetBinding
            = OrderErrorSheetBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null assertion holds for sheets from newInstance, which always writes
            // ERROR_TYPE.
            errorType = ErrorType.valueOf(it.getString("ERROR_TYPE")!!)
        }
    }

    fun setListener(listener: ErrorDismissListener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        // For example, tapping OK on a sheet built from placedConfiguration ends here and calls
        // onErrorDismissed(PLACED).
        super.onDismiss(dialog)
        listener.onErrorDismissed(errorType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            with(binding) {
                imgError.setImageResource(it.getInt("IMG"))
                tvErrorTitle.setText(it.getInt("TITLE"))
                tvErrorText.setText(it.getInt("TEXT"))
                btnDiscoverOpenRestaurants.setText(it.getInt("ACTION"))
                // Only the order-placed sheet gets its title recoloured; the other types keep the
                // layout's colour.
                if (errorType == ErrorType.PLACED) {
                    tvErrorTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.GrayscaleAsh))
                }
            }
        }

        with(binding) {
            btnDiscoverOpenRestaurants.setOnClickListener {
                handleOkClick(it)
            }
        }
    }

    /**
     * Dismissing leads to onDismiss, so the listener is told in the same way as for any other kind
     * of close.
     */
    private fun handleOkClick(it: View) {
        dismiss()
    }

}
