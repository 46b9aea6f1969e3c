/*
 * FrameLayout that inflates view_empty_restaurants into itself when constructed. It can be created
 * from code or from XML through the overloaded constructors.
 */
package app.epoxy.models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.prinelio.app.R

class EmptyRestaurantsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    init {
        inflate(context, R.layout.view_empty_restaurants,this)
    }
}
