/*
 * Binds a group member row that shows a labelled total, struck through, and the cash to pay. The
 * highlight, arrow, name styling and count match the other member rows. The highlight flag picks
 * the background and isExpanded picks the arrow direction. When expansion is disabled, the arrow
 * hides and the row listener is dropped, and bindBinding clears that listener through
 * clearClickListener so a reused view keeps no old handler.
 */
package app.basket4

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.GroupMemberViewBinding2
import app.util2.clearClickListener
import app.util2.formatDecimal2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData

@EpoxyModelClass
@Suppress("Deprecation")
abstract class GroupMemberTotalItem : ViewBindingEpoxyModel<GroupMemberViewBinding2>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var groupMemberViewData: GroupMemberViewData

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var onExpandClickListener: View.OnClickListener

    override fun GroupMemberViewBinding2.bindBinding() {
        binding.layoutGroupMember.clearClickListener()
    }

    override fun GroupMemberViewBinding2.onBindBinding() {
        val data = groupMemberViewData
        binding.imgExpand.isGone = data.isExpandDisabled
        binding.layoutGroupMember.setBackgroundResource(
            if (data.isHighlighted) R.color.liver else R.color.white_smoke
        )
        // The text appearance comes first, and the colour and bold set afterwards override the
        // values it carries.
        TextViewCompat.setTextAppearance(binding.tvMemberName, R.style.Body_Small)
        binding.tvMemberName.setTextColor(ContextCompat.getColor(binding.tvMemberName.context, R.color.outer_space))
        binding.tvMemberName.setTypeface(binding.tvMemberName.typeface, Typeface.BOLD)
        binding.tvMenuItemBasketCount.setTextColor(ContextCompat.getColor(binding.tvMenuItemBasketCount.context, R.color.outer_space))
        binding.imgExpand.setImageResource(
            if (data.isExpanded) R.drawable.ic_arrow_up_vd else R.drawable.ic_arrow_down_vd
        )
        binding.imgMemberPhoto.setImageResource(R.drawable.avatar_placeholder_vd)
        binding.imgRibbon.isVisible = data.hasRibbon
        binding.tvMemberName.text = data.memberName
        // The same itemCount selects the plural form and fills it, so 1 and 3 get different
        // wording.
        binding.tvMenuItemBasketCount.text = binding.tvMenuItemBasketCount.context.resources.getQuantityString(
            R.plurals.label_number_items, data.itemCount, data.itemCount
        )
        // Unlike the expanded row, this one uses the total template and shows no wallet line.
        binding.tvBeforeDiscountValue.text = binding.tvBeforeDiscountValue.context.getString(
            R.string.label_total_with_price, data.totalPrice.formatDecimal2()
        )
        binding.tvTotalToPayValue.text = binding.tvTotalToPayValue.context.getString(
            R.string.label_cash_with_price, data.cashAmount.formatDecimal2()
        )
        // The strike flag is ORed into the existing paint flags, which keeps the other flags. This
        // bind never removes it, so the total always appears struck through.
        binding.tvBeforeDiscountValue.also {
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // A null listener when expansion is disabled leaves the row untappable, matching the
        // hidden arrow.
        binding.layoutGroupMember.setOnClickListener(
            if (data.isExpandDisabled) null else onExpandClickListener
        )
    }
}
