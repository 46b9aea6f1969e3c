/*
 * Renders a message row whose text comes from one string resource, with the phrase from a second
 * resource made into a tappable link. onBindBinding reads both strings and has buildClickableText
 * attach a ColoredClickableSpan over the phrase. It then sets LinkMovementMethod so the span
 * receives taps, and a tap calls onClick with promoName.
 */
package com.prinelio.app.layers.presentation.features.restaurant.model

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.ui.binding.CvmIneligibleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import app.holder.ViewBindingEpoxyModel
import app.util2.clearClickListener

@EpoxyModelClass
abstract class CvmIneligibleModel : ViewBindingEpoxyModel<CvmIneligibleBinding>() {

    @EpoxyAttribute lateinit var promoName: String
    @EpoxyAttribute lateinit var onClick: (promoName: String) -> Unit

    /**
     * The lambda given as the listener ignores the tapped view and reads promoName only when the
     * tap happens.
     */
    override fun CvmIneligibleBinding.onBindBinding() {
        val text = tvCVMIneligibleMessage.context.getString(R.string.message_cvm_ineligible)
        val phrase = tvCVMIneligibleMessage.context.getString(R.string.action_click_here)
        val spannable = buildClickableText(text, phrase, ContextCompat.getColor(tvCVMIneligibleMessage.context, R.color.colorPrimary)) {
            onClick(promoName)
        }

        // Without LinkMovementMethod a TextView does not route touches to a ClickableSpan, so the
        // link would draw but never fire.
        tvCVMIneligibleMessage.movementMethod = LinkMovementMethod.getInstance()
        tvCVMIneligibleMessage.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    override fun CvmIneligibleBinding.bindBinding() {
        tvCVMIneligibleMessage.clearClickListener()
    }

    private fun buildClickableText(
        text: String,
        phrase: String,
        @ColorInt color: Int,
        listener: View.OnClickListener
    ): SpannableString {
        val spannable = SpannableString(text)
        val clickSpan = ColoredClickableSpan(color, listener)
        // The message must contain the phrase, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start. Only the first occurrence is linked. For example, text "Tap
        // click here now" and phrase "click here" give start 4 and end 14.
        val startIndex = text.indexOf(phrase)
        val endIndex = startIndex + phrase.length
        spannable.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    class ColoredClickableSpan(
        private val color: Int,
        private val listener: View.OnClickListener
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            listener.onClick(view)
        }

        /**
         * Replaces the default link styling with the given color and a forced underline, without
         * calling the superclass.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = true
        }
    }
}
