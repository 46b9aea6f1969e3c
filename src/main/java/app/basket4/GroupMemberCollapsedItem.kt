/*
 * Binds the summary row for one group member, showing the name, item count, ribbon and an expand
 * arrow that points up when isExpanded is set. Tapping the row calls the supplied expand listener
 * unless expanding is disabled. The highlight flag switches the background between two colours.
 */
package app.basket4

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.ui.binding.GroupMemberPaidViewBinding
import app.holder.ViewBindingEpoxyModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.basket.v2.groups.GroupMemberViewData

@EpoxyModelClass
@Suppress("Deprecation")
abstract class GroupMemberCollapsedItem : ViewBindingEpoxyModel<GroupMemberPaidViewBinding>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var groupMemberViewData: GroupMemberViewData

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var onExpandClickListener: View.OnClickListener

    override fun GroupMemberPaidViewBinding.onBindBinding() {
        val data = groupMemberViewData
        // Disabling expansion hides the arrow here and removes the row listener at the end of the
        // bind, so the two always change together.
        binding.expandImage.isGone = data.isExpandDisabled
        binding.container.setBackgroundResource(
            if (data.isHighlighted) R.color.liver else R.color.white_smoke
        )
        // The colour and bold are set after the text appearance, which would otherwise apply its
        // own style values. Setting them on every bind also resets views that Epoxy reuses.
        TextViewCompat.setTextAppearance(binding.memberName, R.style.Body_Small)
        binding.memberName.setTextColor(ContextCompat.getColor(binding.memberName.context, R.color.outer_space))
        binding.memberName.setTypeface(binding.memberName.typeface, Typeface.BOLD)
        binding.basketCountText.setTextColor(ContextCompat.getColor(binding.basketCountText.context, R.color.outer_space))
        binding.expandImage.setImageResource(
            if (data.isExpanded) R.drawable.ic_arrow_up_vd else R.drawable.ic_arrow_down_vd
        )
        // The photo is always the placeholder, and no member image is loaded.
        binding.memberPhoto.setImageResource(R.drawable.avatar_placeholder_vd)
        binding.ribbonImage.isVisible = data.hasRibbon
        binding.memberName.text = data.memberName
        // itemCount serves as both the plural selector and the format argument, so 1 picks the
        // singular form and 3 picks the plural one.
        binding.basketCountText.text = binding.basketCountText.context.resources.getQuantityString(
            R.plurals.label_number_items, data.itemCount, data.itemCount
        )
        binding.container.setOnClickListener(
            if (data.isExpandDisabled) null else onExpandClickListener
        )
    }
}
