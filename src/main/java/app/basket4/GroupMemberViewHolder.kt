/*
 * Binds a group member header row from a GroupMemberViewData and an expand listener, both of which
 * must be set before binding. onBindBinding resets text appearance, colors and typefaces on every
 * bind. It then fills the name, the item count and the total, and picks the arrow, background and
 * ribbon from flags in the data. When expansion is disabled, the arrow is hidden and the container
 * gets no click listener; bindBinding clears that listener.
 */
package app.basket4

import android.graphics.Typeface
import android.view.View
import app.ui.binding.GroupMemberBinding
import app.util2.clearClickListener
import app.util2.formatDecimal2
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData
import app.holder.ViewBindingEpoxyModel

abstract class GroupMemberViewHolder : ViewBindingEpoxyModel<GroupMemberBinding>() {

    /**
     * The setter is hidden from Java; reading the property before it is assigned throws.
     */
    @set:JvmSynthetic
    lateinit var groupMemberViewData: GroupMemberViewData

    @set:JvmSynthetic
    lateinit var onExpandClickListener: View.OnClickListener

    override fun GroupMemberBinding.onBindBinding() {
        binding.imgExpand.visibility = if (groupMemberViewData.isExpandDisabled) View.GONE else View.VISIBLE

        // If highlighted, then set the highlighted background
        binding.container.setBackgroundResource(
            if (groupMemberViewData.isHighlighted) {
                R.color.liver
            } else {
                R.color.white_smoke
            },
        )

        // set the text appearance
        TextViewCompat.setTextAppearance(binding.tvBeforeDiscountValue, R.style.Body_Small)
        // Applying a text appearance resets color and style, so the explicit colors and bold below
        // must come after it.
        TextViewCompat.setTextAppearance(binding.tvMemberName, R.style.Body_Small)

        binding.tvMemberName.run {
            setTextColor(ContextCompat.getColor(context, R.color.outer_space))
            // Bold is applied on top of the typeface left by the appearance just set.
            setTypeface(binding.tvMemberName.typeface, Typeface.BOLD)
        }

        binding.tvBeforeDiscountValue.run {
            setTextColor(ContextCompat.getColor(context, R.color.outer_space))
            setTypeface(binding.tvBeforeDiscountValue.typeface, Typeface.BOLD)
        }

        binding.tvMenuItemBasketCount.run {
            setTextColor(ContextCompat.getColor(context, R.color.outer_space))
        }
        binding.imgExpand.setImageResource(
            if (groupMemberViewData.isExpanded) {
                R.drawable.ic_arrow_up_vd
            } else {
                R.drawable.ic_arrow_down_vd
            },
        )

        // Always shows the placeholder avatar; no member photo is loaded here.
        binding.imgMemberPhoto.setImageResource(R.drawable.avatar_placeholder_vd)
        binding.imgRibbon.visibility = if (groupMemberViewData.hasRibbon) View.VISIBLE else View.GONE
        binding.tvMemberName.text = groupMemberViewData.memberName

        // itemCount both selects the plural form and fills it; for example, 1 gives the singular
        // string and 3 the plural one.
        binding.tvMenuItemBasketCount.text = binding.tvMenuItemBasketCount.context.resources.getQuantityString(
            R.plurals.label_number_items,
            groupMemberViewData.itemCount,
            groupMemberViewData.itemCount,
        )

        binding.tvBeforeDiscountValue.text = binding.tvBeforeDiscountValue.context.getString(
            R.string.label_text_egp,
            groupMemberViewData.totalPrice.formatDecimal2(),
        )

        // Uses the same isExpandDisabled check as the arrow, so when the arrow is hidden, tapping
        // the container does nothing.
        binding.container.setOnClickListener(
            if (groupMemberViewData.isExpandDisabled) {
                null
            } else {
                onExpandClickListener
            },
        )
    }

    override fun GroupMemberBinding.bindBinding() {
        binding.container.clearClickListener()
    }
}
