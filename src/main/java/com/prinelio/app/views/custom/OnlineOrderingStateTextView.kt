/*
 * Shows an online-ordering label whose icon and color reflect whether online ordering is
 * available, using the setTextAndIcon extension on this text view.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.prinelio.app.R
import extensions.setTextAndIcon

class OnlineOrderingStateTextView(context: Context, attr: AttributeSet) :
    AppCompatTextView(context, attr) {

    /**
     * Both branches pass the same label string; only the drawable and the color resource differ,
     * so the text stays the same in either state.
     */
    fun setOnlineState(online: Boolean) {
        if (online) {
            setTextAndIcon(
                context.resources.getString(R.string.label_order_online),
                R.drawable.ic_order_online_vd,
                0,
                0,
                0,
                R.color.green_dark
            )
        } else {
            setTextAndIcon(
                context.resources.getString(R.string.label_order_online),
                R.drawable.ic_order_online_off_vd,
                0,
                0,
                0,
                R.color.gray_dark
            )
        }
    }
}
