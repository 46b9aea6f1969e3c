/*
 * Picks a fleet badge's label, icon, text color and background from a nullable enabled flag and a
 * tracked-fleet flag, or hides the view.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.prinelio.app.R
import util.setTextWithDrawables

class FleetStateTextViewV2(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr) {
    fun setFleetState(enabled: Boolean?, trackedFleet: Boolean) {
        // Only an explicit true counts, so null acts like false. enabled wins over trackedFleet,
        // so trackedFleet alone shows the limited-tracking label.
        if (enabled == true) {
            return setTextWithDrawables(this, context.resources.getString(R.string.label_fleet_enabled), R.drawable.ic_fleet_enabled_v2, 0, 0, 0, R.color.SuccessDark, R.drawable.bg_round_successbg)

        } else if (trackedFleet) {
            return setTextWithDrawables(this, context.resources.getString(R.string.label_limited_tracking), R.drawable.ic_limited_tracking_v2, 0, 0, 0, R.color.tiger,R.drawable.bg_round_tigerbg)

        } else visibility = View.GONE
    }

}
