/*
 * FrameLayout that inflates the empty-group-state layout into itself and forwards taps on that
 * layout's container to a listener that can be replaced at any time.
 */
package app.basket4

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.EmptyGroupStateBinding

class InflatedClickLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot true adds the inflated view as this layout's child.
        val binding = EmptyGroupStateBinding.inflate(inflater, this, true)

        // The lambda reads clickListener at tap time, so a listener set after construction still
        // works, and null simply ignores the tap.
        binding.container.setOnClickListener { clickListener?.onClick(it) }
    }

    /**
     * Initialised after the init block runs; this is harmless because the field is only read when
     * a tap happens.
     */
    var clickListener: OnClickListener? = null

}
