/*
 * Epoxy item showing a group's member count as text with the number in the primary color; each
 * bind rebuilds the text from membersNumber.
 */
package group.view

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.holder.ViewBindingEpoxyModel
import com.prinelio.app.R
import app.ui.binding.GroupMembersCountBinding

abstract class MembersCountItem : ViewBindingEpoxyModel<GroupMembersCountBinding>() {

    var membersNumber: Int = 0

    override fun GroupMembersCountBinding.onBindBinding() {
        val tvMembersNum = binding.membersCountText


        val membersCountText = tvMembersNum.context.getString(R.string.label_group_members_count, membersNumber)

        // Highlights the leading member count in the primary color
        val spannable: Spannable = SpannableString.valueOf(membersCountText)
        // The span runs from 0 to the digit count of membersNumber, e.g. 12 gives 0..2, so it
        // covers the number only when the formatted label starts with it.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.membersCountText.context, R.color.colorPrimary)),
                0, membersNumber.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvMembersNum.setText(spannable, TextView.BufferType.SPANNABLE)

    }

}
