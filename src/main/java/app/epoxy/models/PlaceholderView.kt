package app.epoxy.models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Empty FrameLayout with no content or behaviour of its own. Its overloaded constructors allow
 * creation from code or XML.
 */
class PlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
}
