package app.epoxy.models

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.RowItemFolderBinding
import app.util2.clearClickListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import domain.FolderDomain
import app.util2.loadImage

abstract class FolderRow : ViewBindingEpoxyModel<RowItemFolderBinding>() {

    /**
     * Left out of the hash, so only a change to folder causes a rebind.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var onFolderClicked: (FolderDomain) -> Unit

    @EpoxyAttribute
    lateinit var folder: FolderDomain

    override fun RowItemFolderBinding.onBindBinding() {
        binding.imgFlag.loadImage(folder.icon)

        binding.root.setOnClickListener { onFolderClicked(folder) }
    }

    override fun RowItemFolderBinding.bindBinding() {
        // Removes the root listener, so a recycled row does not call this model's callback.
        binding.root.clearClickListener()
    }
}
