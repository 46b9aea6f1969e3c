/*
 * A plain View with only the two layout-inflation constructors, so it can only be created from
 * XML.
 */
package com.prinelio.app.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View

class HorizontalDivider :
    View {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
