/*
 * Binds a promo card. The title shows the offer text followed by the quoted promo code, styled
 * with the primary color and bold. The button switches between apply and applied text and can be
 * hidden, and a tap on it calls onPromoClick. buildPromoSubtitle turns the minimum order value and
 * the time left until the promo's end date into the subtitle string.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.ApplyPromoBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.remote.model.others.RestaurantOffer
import com.prinelio.datasource.remote.model.others.RestaurantPromo
import app.holder.ViewBindingEpoxyModel
import app.util2.DateHelper
import app.util2.applyBoldSpan
import app.util2.clearClickListener
import app.util2.formatInteger
import app.util2.highlightMatchesWithColor
import java.math.BigDecimal

@EpoxyModelClass
abstract class RestaurantPromoModel : ViewBindingEpoxyModel<ApplyPromoBinding>() {
    @EpoxyAttribute lateinit var restaurantOffer: RestaurantOffer
    @EpoxyAttribute @get:JvmName("isPromoApplied") var promoApplied: Boolean = false
    @EpoxyAttribute @get:JvmName("isButtonHidden") var buttonHidden = false
    @EpoxyAttribute lateinit var onPromoClick: () -> Unit

    private fun buildPromoSubtitle(context: Context, promo: RestaurantPromo?): String {
        // minCartValue stays 0 when the minimum order value is null, and expire stays null when
        // the promo is null.
        var minCartValue = 0
        var expire: String? = null
        promo?.let {
            // intValueExact throws ArithmeticException when the value has a nonzero fraction or
            // exceeds the Int range, so 150.00 becomes 150 but 150.5 throws.
            it.minimumOrderValue?.let { value -> minCartValue = BigDecimal(value).intValueExact() }

            val offerEndAt: Long = DateHelper.parseDate(promo.interval.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").time
            // Formats the current time and parses it back with the same pattern as the end date,
            // so both instants go through the same parsing before they are subtracted.
            val currentTime: Long = DateHelper.parseDate(
                DateHelper.formatNow("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            ).time

            // Milliseconds left until the end date. This is negative once the end has passed.
            val expiryTime: Long = offerEndAt - currentTime

            // Remaining time is shown as days, "tomorrow", hours or minutes:seconds
            when (val expiryDays = DateHelper.millisToDays(expiryTime)) {
                0L -> {
                    // The hours value is asserted non-null here. Its Int form is both the plural
                    // quantity and the format argument.
                    val expiryHours = DateHelper.millisToHours(expiryTime)!!
                    expire = if (expiryHours >= 1) {
                        context.resources.getQuantityString(
                            R.plurals.label_offer_expiry_hours,
                            expiryHours.toInt(),
                            expiryHours.toInt()
                        )
                    } else {
                        val expiryMinutes = DateHelper.millisToMinutes(expiryTime)
                        // The remainder is the seconds past the whole minute, 0 to 59. For
                        // example, 12 minutes 34 seconds left shows as 12:34.
                        val seconds = (java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(expiryTime) % 60).toString()
                        val expirySeconds = if (seconds.length >= 2) seconds.substring(0, 2) else seconds
                        "$expiryMinutes:$expirySeconds"
                    }
                }
                1L -> expire = context.resources.getString(R.string.tomorrow)
                else -> {
                    expire = context.resources.getQuantityString(
                        R.plurals.label_offer_expiry_days,
                        expiryDays!!.toInt(),
                        expiryDays
                    )
                }
            }
        }

        return context.getString(R.string.promo_subtitle, minCartValue.formatInteger(), expire)
    }

    override fun ApplyPromoBinding.onBindBinding() {
        val color = R.color.colorPrimary

        val spannableString: SpannableString
        // The quote marks are part of promoCode, so the highlight and bold spans cover them too.
        // For example, text "Get 20% off" and code SAVE give Get 20% off "SAVE".
        val promoCode = "\"${restaurantOffer.promo?.promoCode}\""
        spannableString = SpannableString.valueOf(
            "${restaurantOffer.promo?.text} $promoCode".highlightMatchesWithColor(
                promoCode, ContextCompat.getColor(tvPromoTitle.context, color)
            )
        )
        tvPromoTitle.text = spannableString.applyBoldSpan(promoCode)
        btnApplyPromo.text =
            if (promoApplied) btnApplyPromo.context.getText(R.string.applied) else
                btnApplyPromo.context.getText(R.string.apply)
        btnApplyPromo.setOnClickListener { onPromoClick() }
        // GONE rather than INVISIBLE, so a hidden button takes no space.
        btnApplyPromo.visibility = if (!buttonHidden) View.VISIBLE else View.GONE
        tvPromoSubtitle.text =
            buildPromoSubtitle(tvPromoSubtitle.context, restaurantOffer.promo)
    }

    override fun ApplyPromoBinding.bindBinding() {
        tvPromoTitle.clearClickListener()
    }
}
