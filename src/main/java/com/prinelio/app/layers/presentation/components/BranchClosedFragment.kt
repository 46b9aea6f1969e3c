/*
 * Bottom sheet that shows an error image, a title, an optional message and one action button, all
 * set from resource IDs held in the fragment's arguments. Callers build it with newInstance,
 * usually from one of the preset Configurations, and must call setListener before the button can
 * be tapped, because listener is lateinit and reading it unset throws
 * UninitializedPropertyAccessException. onCreateView lets the base class inflate the binding,
 * copies the argument values into the views and sends button taps to the listener.
 */
package com.prinelio.app.layers.presentation.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.LayoutBranchClosedBinding
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.base.BaseBottomSheetWithViewBinding

/**
 * Fragment to represent a very simple view with interactions:
 *  - btnDiscoverOpenRestaurants
 */
class BranchClosedFragment : BaseBottomSheetWithViewBinding<LayoutBranchClosedBinding>() {

    private lateinit var listener: BranchClosedListener

    interface BranchClosedListener {
        fun onActionClicked()
    }

    data class Configuration (
        @DrawableRes val img: Int,
        @StringRes val title: Int,
        @StringRes val text: Int,
        @StringRes val action: Int
    )

    companion object {

        /**
         * Each resource ID goes under its own key in the arguments Bundle, so the values are kept
         * with the fragment when it is recreated; onCreateView reads them back by the same keys.
         */
        fun newInstance(configuration: Configuration) = BranchClosedFragment().apply {
            arguments = Bundle().apply {
                putInt("IMG", configuration.img)
                putInt("TITLE", configuration.title)
                putInt("TEXT", configuration.text)
                putInt("ACTION", configuration.action)
            }
        }

        /**
         * The presets share the title and action; they differ in message text, and
         * branchNotDeliveringConfiguration also uses a different image.
         */
        val branchClosedConfiguration = Configuration(
                R.drawable.restaurant_closed_vd,
                R.string.label_we_are_sorry,
                R.string.label_reject_branch_closed,
                R.string.action_discover_open_restaurants)

        val notDeliveringConfiguration = Configuration(
                R.drawable.restaurant_closed_vd,
                R.string.label_we_are_sorry,
                R.string.label_reject_branch_not_delivering,
                R.string.action_discover_open_restaurants)

        val notDeliveringToZoneConfiguration = Configuration(
                R.drawable.restaurant_closed_vd,
                R.string.label_we_are_sorry,
                R.string.label_reject_branch_not_delivering_to_zone,
                R.string.action_discover_open_restaurants)

        val branchNotDeliveringConfiguration = Configuration(
                R.drawable.branch_no_delivery_error_vd,
                R.string.label_we_are_sorry,
                R.string.label_branch_not_delivering,
                R.string.action_discover_open_restaurants)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutBranchClosedBinding
            = LayoutBranchClosedBinding::inflate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run first so that binding is set for the code below; its returned view is not used,
        // and binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // With no arguments the views keep their layout defaults and only the click handler is
        // set.
        arguments?.let {
            with(binding) {
                imgError.setImageResource(it.getInt("IMG"))
                tvErrorTitle.setText(it.getInt("TITLE"))
                btnDiscoverOpenRestaurants.setText(it.getInt("ACTION"))
                val idTextRes = it.getInt("TEXT")
                // A TEXT of 0 means no message: getInt gives 0 for a missing key, and 0 is never a
                // valid resource ID. For example, a Configuration with text = 0 hides the text
                // view instead of calling setText(0).
                val hasText = idTextRes != 0
                if(hasText) {
                    tvErrorText.setText(it.getInt("TEXT"))
                }
                tvErrorText.visibility = if(hasText) View.VISIBLE else View.GONE
            }
        }

        with(binding) {
            btnDiscoverOpenRestaurants.setOnClickListener {
                handleActionClick(it)
            }
        }

        return binding.root
    }

    /**
     * The clicked view is not used; the tap only goes to the listener, and the sheet is not
     * dismissed here.
     */
    private fun handleActionClick(it: View) {
        listener.onActionClicked()
    }

    fun setListener(listener: BranchClosedListener) {
        this.listener = listener
    }
}
