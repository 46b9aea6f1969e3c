/*
 * Binds the expanded row for one group member. It shows the same header as the collapsed row, plus
 * the total price, the wallet share and the cash share, each passed through formatDecimal2 into
 * its own string template. The content layout carries the supplied expand listener unless
 * expansion is disabled. bindBinding clears that listener through clearClickListener, so a reused
 * view does not keep an old one.
 */
package app.basket4

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.GroupMemberViewBinding
import app.util2.clearClickListener
import app.util2.formatDecimal2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData

@EpoxyModelClass
@Suppress("Deprecation")
abstract class GroupMemberExpandedItem : ViewBindingEpoxyModel<GroupMemberViewBinding>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var groupMemberViewData: GroupMemberViewData

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var onExpandClickListener: View.OnClickListener

    override fun GroupMemberViewBinding.bindBinding() {
        binding.contentLayout.clearClickListener()
    }

    override fun GroupMemberViewBinding.onBindBinding() {
        val data = groupMemberViewData
        // A disabled expand hides the arrow, and the listener is set to null at the end of the
        // bind, so both states stay in step.
        binding.imgExpand.isGone = data.isExpandDisabled
        binding.contentLayout.setBackgroundResource(
            if (data.isHighlighted) R.color.liver else R.color.white_smoke
        )
        // The text appearance is applied first, because it carries its own colour and typeface,
        // and the explicit colour and bold that follow override them.
        TextViewCompat.setTextAppearance(binding.tvMemberName, R.style.Body_Small)
        binding.tvMemberName.setTextColor(ContextCompat.getColor(binding.tvMemberName.context, R.color.outer_space))
        binding.tvMemberName.setTypeface(binding.tvMemberName.typeface, Typeface.BOLD)
        // The before-discount price gets the same dark, bold styling as the name.
        binding.tvBeforeDiscountValue.setTextColor(ContextCompat.getColor(binding.tvBeforeDiscountValue.context, R.color.outer_space))
        binding.tvBeforeDiscountValue.setTypeface(binding.tvBeforeDiscountValue.typeface, Typeface.BOLD)
        binding.tvMenuItemBasketCount.setTextColor(ContextCompat.getColor(binding.tvMenuItemBasketCount.context, R.color.outer_space))
        binding.imgExpand.setImageResource(
            if (data.isExpanded) R.drawable.ic_arrow_up_vd else R.drawable.ic_arrow_down_vd
        )
        binding.imgMemberPhoto.setImageResource(R.drawable.avatar_placeholder_vd)
        binding.imgRibbon.isVisible = data.hasRibbon
        binding.tvMemberName.text = data.memberName
        // itemCount is both the plural quantity and the format argument, so the count shown and
        // the word form always agree.
        binding.tvMenuItemBasketCount.text = binding.tvMenuItemBasketCount.context.resources.getQuantityString(
            R.plurals.label_number_items, data.itemCount, data.itemCount
        )
        // totalPrice uses the plain EGP template, while the wallet and cash amounts each use their
        // own labelled template.
        binding.tvBeforeDiscountValue.text = binding.tvBeforeDiscountValue.context.getString(
            R.string.label_text_egp, data.totalPrice.formatDecimal2()
        )
        binding.tvWalletValue.text = binding.tvWalletValue.context.getString(
            R.string.label_wallet_with_price, data.walletAmount.formatDecimal2()
        )
        binding.tvTotalToPayValue.text = binding.tvTotalToPayValue.context.getString(
            R.string.label_cash_with_price, data.cashAmount.formatDecimal2()
        )
        // With expansion disabled, a null listener leaves the row untappable, matching the hidden
        // arrow.
        binding.contentLayout.setOnClickListener(
            if (data.isExpandDisabled) null else onExpandClickListener
        )
    }
}
