package com.prinelio.app.layers.presentation.features.basket.v2.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.prinelio.app.R
import app.ui.binding.LayoutGroupAdminLockedBinding

/**
 * View for the locked group order state.
 * Shows different messages depending on whether the user is the group admin.
 *
 * Features:
 * - Unlock button shown only for admin users
 */
class GroupAdminLockedModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutGroupAdminLockedBinding

    var clickListener: OnClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutGroupAdminLockedBinding.inflate(inflater, this, true)

        // The listener is looked up at click time, so clickListener can be set after inflation;
        // while it is null, taps do nothing.
        binding.btnUnlock.setOnClickListener { clickListener?.onClick(it) }
    }

    /**
     * Update the locked state UI.
     * @param isAdmin Whether current user is admin of the group
     */
    fun updateLockedState(isAdmin: Boolean) {
        // Show unlock button only for admin
        binding.btnUnlock.visibility = if (isAdmin) View.VISIBLE else View.GONE

        // Update title and message based on admin status
        if (isAdmin) {
            binding.titleOrderLocked.setText(R.string.title_order_locked)
            binding.messageOrderLocked.setText(R.string.message_order_locked)
        } else {
            binding.titleOrderLocked.setText(R.string.title_order_locked_member)
            binding.messageOrderLocked.setText(R.string.message_order_locked_member)
        }
    }

    /**
     * Show or hide loading state.
     */
    fun setLoading(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the spinner swaps in.
        if (binding.btnUnlock.visibility != View.GONE) {
            binding.btnUnlock.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }
        // A button hidden by updateLockedState stays hidden when loading ends.
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }
}
