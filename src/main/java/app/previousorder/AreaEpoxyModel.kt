package app.previousorder

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class AreaEpoxyModel : EpoxyModelWithHolder<AreaEpoxyHolder>() {

    override fun bind(holder: AreaEpoxyHolder) {
        holder.bindArea(area, onDiscoverClickListener)
    }


    /**
     * Both lateinit attributes must be set before bind runs, or it throws.
     */
    @EpoxyAttribute
    lateinit var area: String

    @EpoxyAttribute
    lateinit var onDiscoverClickListener: View.OnClickListener
}
