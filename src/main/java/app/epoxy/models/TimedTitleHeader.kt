/*
 * Epoxy section header that fills a title, an optional ends-in line and a see-all button. The
 * binding hooks delegate to bind and unbind. The private formatter turns the expiry triple into
 * text with the same branches and resources as formatExpiry.
 */
package app.epoxy.models

import android.content.Context
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.SectionHeaderBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.prinelio.app.R

abstract class TimedTitleHeader : ViewBindingEpoxyModel<SectionHeaderBinding>() {

    // The triple holds the remaining days, hours and minutes.
    private fun formatRemainingTime(context: Context, triple: Triple<Long, Long?, Long?>): String {
        val days = triple.first
        val hours = triple.second
        val munites = triple.third
        // When days is 0, the hours are used if at least 1, then the minutes if not negative, or
        // else an empty string; a days value of 1 reads as tomorrow.
        return if (days == 0L) {
            if (hours != null && hours >= 1) {
                context.resources.getQuantityString(
                    R.plurals.label_flash_offer_expiry_hours,
                    hours.toInt(),
                    hours.toInt()
                )
            } else if (munites != null && munites >= 0) {
                context.resources.getQuantityString(
                    R.plurals.label_flash_offer_expiry_minutes,
                    munites.toInt(),
                    munites.toInt()
                )
            } else {
                ""
            }
        } else if (days == 1L) {
            context.resources.getString(R.string.tomorrow)
        } else {
            context.resources.getQuantityString(
                R.plurals.label_flash_offer_expiry_days,
                days.toInt(),
                days
            )
        }
    }

    override fun SectionHeaderBinding.onBindBinding() = bind(this)

    override fun SectionHeaderBinding.bindBinding() = unbind(this)

    fun bind(binding: SectionHeaderBinding) {
        binding.tvTitle.text = title
        // With no expiry the line is hidden, but its earlier text is left in place.
        binding.tvSecondaryTitle.isVisible = expiry != null
        expiry?.let {
            binding.tvSecondaryTitle.text = binding.tvSecondaryTitle.context.getString(
                R.string.ends_in,
                formatRemainingTime(binding.tvSecondaryTitle.context, it)
            )
        }
        // Without see-all the button becomes invisible, keeping its layout space, and gets no new
        // listener here.
        if (showSeeAll) {
            binding.btnSeeAll.isVisible = true
            binding.btnSeeAll.setOnClickListener { onBtnSeeAllClicked() }
        } else {
            binding.btnSeeAll.isInvisible = true
        }
    }

    fun unbind(binding: SectionHeaderBinding) {
        binding.btnSeeAll.clearClickListener()
    }

    /**
     * Must be set before bind runs, since reading an unset lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var expiry: Triple<Long, Long?, Long?>? = null

    /**
     * JvmField exposes the flag as a plain field instead of a getter and setter.
     */
    @EpoxyAttribute
    @JvmField
    var showSeeAll: Boolean = false

    @EpoxyAttribute(DoNotHash)
    lateinit var onBtnSeeAllClicked: () -> Unit
}
