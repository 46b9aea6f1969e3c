/*
 * Epoxy model for a dish feedback row; bind passes its four attributes unchanged to
 * GarsaLiaHolder.bind.
 */
package app.garsalia

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus

@EpoxyModelClass
abstract class GarsaLiaModel : EpoxyModelWithHolder<GarsaLiaHolder>() {

    @EpoxyAttribute
    lateinit var dishUuid: String

    @EpoxyAttribute
    lateinit var dishTitle: String

    /**
     * Null means no feedback yet, and both buttons then show the unselected color.
     */
    @EpoxyAttribute
    var status: FeedbackStatus? = null

    @EpoxyAttribute
    lateinit var garsaLiaListener: GarsaLiaListener

    override fun bind(holder: GarsaLiaHolder) {
        holder.bind(dishUuid, dishTitle, status, garsaLiaListener)
    }
}
