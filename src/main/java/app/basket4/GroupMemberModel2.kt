/*
 * Epoxy model for one member row in a group basket; every view is driven by the
 * GroupMemberViewData it holds. On bind it sets highlight background, fixed name styling, expand
 * arrow direction, a placeholder avatar, ribbon visibility, a pluralised item count and the
 * formatted total, then enables tapping only when expanding is allowed. bindBinding clears the
 * container's listener.
 */
package app.basket4

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.GroupMemberNoWalletBinding
import app.util2.clearClickListener
import app.util2.formatDecimal2
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData

abstract class GroupMemberModel2 : ViewBindingEpoxyModel<GroupMemberNoWalletBinding>() {

    @set:JvmSynthetic
    lateinit var groupMemberViewData: GroupMemberViewData
    @set:JvmSynthetic
    lateinit var onExpandClickListener: View.OnClickListener


    override fun GroupMemberNoWalletBinding.onBindBinding() {
        // Hides the arrow when expanding is disabled; the same flag withholds the click listener
        // below, so a row with no arrow does not expand.
        binding.imgExpand.isGone = groupMemberViewData.isExpandDisabled
        binding.container.setBackgroundResource(
            if (groupMemberViewData.isHighlighted) R.color.liver
            else R.color.white_smoke
        )


        // The text appearance is applied first because it can reset colour and typeface; the
        // colour and bold calls after it must stay after it or they would be overwritten.
        TextViewCompat.setTextAppearance(binding.tvMemberName, R.style.Body_Small)
        binding.tvMemberName.setTextColor(ContextCompat.getColor(binding.tvMemberName.context, R.color.outer_space))
        // Builds bold from the typeface the appearance just set, keeping its family.
        binding.tvMemberName.setTypeface(binding.tvMemberName.typeface, Typeface.BOLD)
        binding.tvMenuItemBasketCount.setTextColor(ContextCompat.getColor(binding.tvMenuItemBasketCount.context, R.color.outer_space))


        // Arrow up when expanded and down when collapsed, so it flips each time isExpanded changes
        // on a rebind.
        binding.imgExpand.setImageResource(
            if (groupMemberViewData.isExpanded) R.drawable.ic_arrow_up_vd else R.drawable.ic_arrow_down_vd
        )
        // Always the placeholder; no member photo is loaded here.
        binding.imgMemberPhoto.setImageResource(R.drawable.avatar_placeholder_vd)
        binding.imgRibbon.isVisible = groupMemberViewData.hasRibbon
        binding.tvMemberName.text = groupMemberViewData.memberName
        // itemCount both picks the plural form and fills the number, so a count of 1 takes the
        // singular entry and 3 the plural one.
        binding.tvMenuItemBasketCount.text = binding.tvMenuItemBasketCount.context.resources.getQuantityString(
            R.plurals.label_number_items, groupMemberViewData.itemCount, groupMemberViewData.itemCount
        )
        // totalPrice is formatted by formatDecimal2 and inserted into label_cash_with_price.
        binding.tvTotalToPayValue.text =
            binding.tvTotalToPayValue.context.getString(
                R.string.label_cash_with_price,
                groupMemberViewData.totalPrice.formatDecimal2()
            )
        // A null listener leaves the row with no tap action when expanding is disabled.
        binding.container.setOnClickListener(
            if (groupMemberViewData.isExpandDisabled) null else onExpandClickListener
        )

    }

    override fun GroupMemberNoWalletBinding.bindBinding() {
        binding.container.clearClickListener()
    }
}
