/*
 * Epoxy model for the group-share row: on bind it fills the member-count label from a formatted
 * string resource and wires the invite button to the supplied listener; bindBinding removes that
 * listener through clearClickListener.
 */
package app.basket4

import android.view.View
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.LayoutGroupShareBinding
import app.util2.clearClickListener
import com.prinelio.app.R

abstract class GroupInviteModel : ViewBindingEpoxyModel<LayoutGroupShareBinding>() {

    /**
     * The setter is hidden from Java callers, so this is assigned from Kotlin, and it must be set
     * before binding.
     */
    @set:JvmSynthetic
    lateinit var onInviteClicked: View.OnClickListener
    /**
     * Passed as the format argument of label_group_members_count; left at 0 it renders that string
     * with zero.
     */
    var memberCount = 0

    override fun LayoutGroupShareBinding.onBindBinding() {
        binding.membersNumText.text = binding.membersNumText.context.getString(R.string.label_group_members_count, memberCount)
        binding.inviteFriendsButton.setOnClickListener(onInviteClicked)
    }

    override fun LayoutGroupShareBinding.bindBinding() {
        binding.inviteFriendsButton.clearClickListener()
    }

}
