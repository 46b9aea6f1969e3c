/*
 * A FrameLayout that, when constructed, inflates view_no_online_ordering into itself as the parent
 * and adds no other behavior.
 */
package app.epoxy.models

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.prinelio.app.R

class NoOnlineOrderingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    init {
        View.inflate(context, R.layout.view_no_online_ordering, this)
    }
}
