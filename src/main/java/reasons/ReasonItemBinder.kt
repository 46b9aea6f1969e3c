package reasons

import androidx.core.content.ContextCompat
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.CancelReasonBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import androidx.appcompat.content.res.AppCompatResources

/**
 * A single reason row. When [highlighted], the reason text and the
 * border use the primary color; a tap invokes [onClick].
 */
@EpoxyModelClass
abstract class ReasonItemBinder :
    ViewBindingEpoxyModel<CancelReasonBinding>() {

    /** The reason text shown to the user. */
    @EpoxyAttribute
    lateinit var reason: String

    /** `true` when the row is drawn highlighted. */
    @EpoxyAttribute
    var highlighted: Boolean = false

    /** Click handler invoked when the row is tapped. */
    @EpoxyAttribute
    lateinit var onClick: () -> Unit

    /**
     * Sets the reason label, its text color and border according to
     * [highlighted], and wires the row's click listener.
     */
    override fun CancelReasonBinding.onBindBinding() {
        tvReason.text = reason
        // Text color and border both follow highlighted, so adding a state means changing both
        // branches together.
        tvReason.setTextColor(
            ContextCompat.getColor(
                tvReason.context,
                if (highlighted) R.color.colorPrimary
                else R.color.font_secondary,
            ),
        )
        layout.background = AppCompatResources.getDrawable(
            layout.context,
            if (highlighted) {
                // The primary border goes with colorPrimary text, and the gray border goes with
                // font_secondary.
                R.drawable.shape_boarder_primary_color_small_corners
            } else {
                R.drawable.shape_border_gray_line_small_corners
            },
        )

        // The lambda reads onClick at tap time, so it calls whatever handler the model holds at
        // that moment.
        root.setOnClickListener { onClick() }
    }

    /** Clears the click listener on the root. */
    override fun CancelReasonBinding.bindBinding() {
        root.clearClickListener()
    }
}
