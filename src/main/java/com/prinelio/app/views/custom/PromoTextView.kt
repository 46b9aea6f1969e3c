/*
 * Styles a restaurant promo label. Offer type COMPANY gets the business percent icon, navy text
 * and business border; any other value gets the standard percent icon, green text and offer
 * border.
 */
package com.prinelio.app.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.RestaurantPromo
import util.setTextWithDrawables

class PromoTextView(context: Context, attr: AttributeSet) : AppCompatTextView(context, attr) {

    fun setPromo(promo: RestaurantPromo) {
        // Exact, case-sensitive match, e.g. "company" falls to the standard style.
        if (promo.offerType == "COMPANY")
            setTextWithDrawables(
                this,
                promo.text,
                R.drawable.ic_percent_business,
                0,
                0,
                0,
                R.color.NavyBlue,
                R.drawable.shape_curved_border_business_offer
            )
        else
            setTextWithDrawables(
                this,
                promo.text,
                R.drawable.ic_percent,
                0,
                0,
                0,
                R.color.medium_sea_green,
                R.drawable.shape_curved_border_offer
            )
    }
}
