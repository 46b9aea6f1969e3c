/*
 * Switches a Material button between a "see all" text label and an icon-only arrow, chosen by the
 * Show_See_All_Button remote config flag.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.prinelio.app.R
import com.google.android.material.button.MaterialButton
import app.config.RemoteConfig

class SeeAllButton(context: Context, attr: AttributeSet) : MaterialButton(context, attr) {

    /**
     * The constructor doesn't call this, so the button keeps its XML appearance until a caller
     * invokes it.
     */
    fun updateAppearance() {
        if (RemoteConfig.getBooleanConfig("Show_See_All_Button")) {
            text = context.getString(R.string.action_see_all)
            icon = null
            gravity = 4
        } else {
            text = ""
            icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_pink_vd)
            iconTint = ContextCompat.getColorStateList(context, R.color.colorPrimary)
        }
    }
}
