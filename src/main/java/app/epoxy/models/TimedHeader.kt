package app.epoxy.models

import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.ui.binding.SectionHeaderBinding2
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.prinelio.app.R
import domain.DeliverySectionHeaderDomain

abstract class TimedHeader : ViewBindingEpoxyModel<SectionHeaderBinding2>() {

    override fun SectionHeaderBinding2.onBindBinding() {
        binding.title.text = header.title
        // Shown when there is a subtitle or an expiry. If both exist, the expiry text replaces the
        // subtitle.
        binding.subtitle.isVisible = header.subtitle.isNotEmpty() || expiry != null
        // The subtitle is set first so the expiry text below can overwrite it.
        binding.subtitle.text = header.subtitle
        expiry?.let {
            binding.subtitle.text = binding.subtitle.context.getString(
                R.string.ends_in,
                formatExpiry(
                    binding.subtitle.context,
                    it
                )
            )
        }
        binding.seeAllButton.isVisible = showSeeAll
        // The listener is set whether or not the button is shown. With showSeeAll false the button
        // is gone and takes no space.
        binding.seeAllButton.setOnClickListener { onBtnSeeAllClicked() }
    }

    override fun SectionHeaderBinding2.bindBinding() {
        binding.seeAllButton.clearClickListener()
    }

    @EpoxyAttribute
    lateinit var header: DeliverySectionHeaderDomain

    @EpoxyAttribute
    var expiry: Triple<Long, Long?, Long?>? = null

    @EpoxyAttribute
    @JvmField
    var showSeeAll: Boolean = false

    @EpoxyAttribute(DoNotHash)
    lateinit var onBtnSeeAllClicked: () -> Unit
}
