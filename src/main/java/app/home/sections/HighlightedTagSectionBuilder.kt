package app.home.sections

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import app.epoxy.models.HighlightedTagModel
import app.epoxy.models.HighlightedTagModelV2
import app.epoxy.models.SectionHeaderModel
import com.prinelio.app.layers.presentation.features.delivery.createSpacingDecorations
import app.config.RemoteConfig
import com.prinelio.datasource.remote.model.others.HighlightedTag

/**
 * Builds the Epoxy models for a homepage highlighted-tag carousel section.
 * Selects between legacy [HighlightedTagModel] and redesigned [HighlightedTagModelV2]
 * based on the `New_Sections_Design` remote config flag.
 */
fun EpoxyController.addHighlightedTagSection(
    context: Context,
    headerId: String,
    sectionId: String,
    highlightedTag: HighlightedTag,
    onTagClicked: (HighlightedTag, shortCode: String, itemUuid: String) -> Unit,
) {
    // The title comes from tagData. See-all is hidden and gets a no-op handler.
    val headerModel = SectionHeaderModel().apply {
        id(headerId)
        setTitle(highlightedTag.tagData)
        setSeeAllVisible(false)
        setOnSeeAllClick {}
    }
    val models = LinearCarouselModel().apply {
        id(sectionId)
        setModels(buildHighlightedTagModels(highlightedTag, onTagClicked))
        setEnableNestedScrolling(false)
        setItemDecorations(context.createSpacingDecorations())
    }
    EpoxyModelGroup(R.layout.view_stub_section_header, headerModel, models).addTo(this)
}

private fun buildHighlightedTagModels(
    highlightedTag: HighlightedTag,
    onTagClicked: (HighlightedTag, shortCode: String, itemUuid: String) -> Unit,
): List<EpoxyModel<*>> {
    // The flag is read on every build, so flipping it changes the card type at the next build.
    return if (RemoteConfig.getBooleanConfig("New_Sections_Design")) {
        // Both branches key cards by restaurant shortCode, so a shortCode repeated in one tag
        // would collide.
        highlightedTag.restaurants.map { data ->
            HighlightedTagModelV2()
                .setIdText(data.data.shortCode)
                .setRestaurant(data)
                .setOnTagSelected { _, _ ->
                    onTagClicked.invoke(highlightedTag, data.data.shortCode, data.data.item.uuid)
                }
        }
    } else {
        highlightedTag.restaurants.map { data ->
            HighlightedTagModel()
                .setIdText(data.data.shortCode)
                .setRestaurant(data)
                .setOnTagSelected { _, _ ->
                    onTagClicked.invoke(highlightedTag, data.data.shortCode, data.data.item.uuid)
                }
        }
    }
}
