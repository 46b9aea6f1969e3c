package epoxymodels

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import com.prinelio.app.R

/**
 * The progress row at the end of a paged list. Its bound listener runs each time the row is bound,
 * which is when the list has been scrolled to its end.
 */
class LoadMoreModel : EpoxyModel<View>(), GeneratedModel<View> {
    private var onModelBound: OnModelBoundListener<LoadMoreModel, View>? = null

    fun onBind(listener: OnModelBoundListener<LoadMoreModel, View>) = apply { onMutation(); onModelBound = listener }

    override fun getDefaultLayout() = R.layout.item_load_more

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: View, position: Int) {}

    override fun handlePostBind(objectToBind: View, position: Int) {
        onModelBound?.onModelBound(this, objectToBind, position)
    }
}
