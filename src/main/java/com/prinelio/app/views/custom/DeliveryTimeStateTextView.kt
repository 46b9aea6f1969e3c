/*
 * Shows a formatted delivery time when one is given and hides the view otherwise.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.prinelio.app.R

class DeliveryTimeStateTextView(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr) {
    fun setDeliveryTime(time: String?) {
        val hasValidDeliveryTime = !time.isNullOrEmpty()
        visibility = if (hasValidDeliveryTime) VISIBLE else GONE
        if (hasValidDeliveryTime) {
            // A null or empty time leaves the previous text unchanged while the view is gone.
            text = context.getString(R.string.label_time_min, time)
        }
    }
}
