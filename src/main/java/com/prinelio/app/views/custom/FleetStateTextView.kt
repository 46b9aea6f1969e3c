/*
 * Shows a fleet label with an icon and color chosen from three tracking flags, or hides the view.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.prinelio.app.R
import util.setTextWithDrawables

class FleetStateTextView(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr) {
    fun setFleetState(fleetEnabled: Boolean, trackedFleet: Boolean, limitedTracking: Boolean) {
        // trackedFleet takes priority, and fleetEnabled only picks its gold or gray styling;
        // limitedTracking is checked only when trackedFleet is false.
        if (trackedFleet) {
            if (fleetEnabled) {
                setTextWithDrawables(this,
                    context.resources.getString(R.string.label_fleet_enabled),
                    R.drawable.ic_fleet_enabled, 0, 0, 0, R.color.uclagold_1)
            } else {
                // Same label as the enabled case; only the icon and color mark the disabled state.
                setTextWithDrawables(this,
                    context.resources.getString(R.string.label_fleet_enabled),
                    R.drawable.ic_fleet_disabled, 0, 0, 0, R.color.dim_gray)
            }
        } else if (limitedTracking) {
            setTextWithDrawables(this,
                context.resources.getString(R.string.label_limited_tracking),
                R.drawable.ic_limited_tracking, 0, 0, 0, R.color.limited_tracking_red)
        } else {
            // With neither trackedFleet nor limitedTracking set, the view is hidden instead of
            // given text.
            visibility = View.GONE
        }
    }
}
