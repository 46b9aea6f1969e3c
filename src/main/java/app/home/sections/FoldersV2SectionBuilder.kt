/*
 * Builds a Quick Browse header and a horizontal carousel of folder cards, then wraps both in one
 * EpoxyModelGroup so they reach the controller as a single model. The header title comes from a
 * string resource rather than from the section data. Each card is built from one folder in the
 * section's response and reports taps through the caller's callback.
 */
package app.home.sections

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelGroup
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import app.epoxy.models.FolderModelV2
import app.epoxy.models.SectionHeaderModelV2
import app.home.sections2.HomeSection
import domain.DeliverySectionHeaderDomain
import domain.FolderDomain
import app.ui.widgets.SpacingDecoration
import app.prefs.LocaleHelper

/**
 * Builds the Epoxy models for the homepage Quick Browse V2 folders section.
 */
fun EpoxyController.addFoldersV2Section(
    context: Context,
    foldersSectionV2: HomeSection.FoldersSectionV2,
    onFolderV2Clicked: (FolderDomain) -> Unit,
) {
    val headerModel = buildFolderHeaderV2(
        context = context,
        header = DeliverySectionHeaderDomain(
            title = context.getString(R.string.quick_browse)
        )
    )
    // Card ids join folder id and title, as in the legacy folders section, so the same pair always
    // yields the same id.
    val models = foldersSectionV2.response.map { folder ->
        FolderModelV2()
            .setId("${folder.id}_${folder.title}")
            .setFolder(folder)
            .setOnFolderClick {
                onFolderV2Clicked.invoke(it)
            }
    }
    val folders = LinearCarouselModel().apply {
        id("folders")
        setModels(models)
        setEnableNestedScrolling(false)
        setItemDecorations(
            arrayOf(buildDimenSpacer(context, R.dimen.spacing_1x))
        )
    }

    // The header is passed before the carousel, and the group keeps its children in the order
    // given.
    EpoxyModelGroup(R.layout.view_stub_section_header, headerModel, folders).addTo(this)
}

private fun buildFolderHeaderV2(context: Context, header: DeliverySectionHeaderDomain): SectionHeaderModelV2 {
    return SectionHeaderModelV2().apply {
        id("folders-header")
        setHeader(header)
    }
}

/**
 * This uses the same conversion as the legacy builder: the dimension in pixels is truncated to an
 * int and paired with the current language code.
 */
private fun buildDimenSpacer(context: Context, dimen: Int): SpacingDecoration {
    val res = context.resources
    return SpacingDecoration(res.getDimension(dimen).toInt(), 0, LocaleHelper.getLanguageCode(context))
}
