/*
 * Epoxy row that shows a phone number and a call button. bind passes both attributes to
 * PhoneCallHolder, which calls onCall with the number when the button is tapped. unbind clears the
 * button's click listener.
 */
package com.prinelio.app.epoxy

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.google.android.material.button.MaterialButton
import app.util2.clearClickListener

@EpoxyModelClass
abstract class PhoneCallModel : EpoxyModelWithHolder<PhoneCallModel.PhoneCallHolder>() {

    @EpoxyAttribute
    lateinit var phoneNumber: String

    /**
     * This attribute is hashed like phoneNumber, so handing in a new lambda instance marks the
     * model as changed and rebinds the row.
     */
    @EpoxyAttribute
    lateinit var onCall: (String) -> Unit

    override fun unbind(holder: PhoneCallHolder) {
        holder.clear()
    }

    override fun bind(holder: PhoneCallHolder) {
        holder.bind(phoneNumber, onCall)
    }

    class PhoneCallHolder : ListViewHolder() {
        private val tvPhoneNumber by findView<TextView>(R.id.tv_phone_number)
        private val btnCall by findView<MaterialButton>(R.id.btn_call)

        fun bind(phoneNumber: String, onCall: (String) -> Unit) {
            tvPhoneNumber.text = phoneNumber
            // The lambda captures the phoneNumber from this bind, so a recycled holder reports the
            // new number only after it is bound again.
            btnCall.setOnClickListener { onCall(phoneNumber) }
        }

        fun clear() {
            btnCall.clearClickListener()
        }
    }
}
