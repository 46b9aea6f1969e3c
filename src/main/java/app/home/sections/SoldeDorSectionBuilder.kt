package app.home.sections

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import app.epoxy.items.SeeAllModel2
import app.epoxy.items.TagV3Model
import app.epoxy.models.SectionHeaderModel
import app.home.sections2.HomeSection
import com.prinelio.app.layers.presentation.features.delivery.createSpacingDecorations
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.datasource.local.model.Tag

/**
 * Builds the Epoxy models for the homepage "Explore dishes" (dish tags) carousel section.
 */
fun EpoxyController.addSoldeDorSection(
    context: Context,
    soldeDorSection: HomeSection.SoldeDorSection,
    onDishTagClicked: (tagPosition: Int, Tag) -> Unit,
    onBtnSeeAllClicked: () -> Unit,
) {
    // The header's see-all stays hidden even though a handler is set, so the trailing SeeAllModel2
    // card is the see-all entry point for this section.
    add(
        SectionHeaderModel()
            .setKey("tags header v2")
            .setTitle(context.getString(R.string.title_explore_dishes))
            .setSeeAllVisible(false)
            .setOnSeeAllClick(onBtnSeeAllClicked)
    )

    add(
        LinearCarouselModel()
            .id("tags v2")
            .setModels(
                buildDishTagModels(
                    list = soldeDorSection.tags,
                    onDishTagClicked = onDishTagClicked,
                    onBtnSeeAllClicked = onBtnSeeAllClicked,
                )
            )
            .setEnableNestedScrolling(false)
            .setItemDecorations(context.createSpacingDecorations())
    )
}

private fun buildDishTagModels(
    list: List<ItemTagRestaurantsResponse>,
    onDishTagClicked: (tagPosition: Int, Tag) -> Unit,
    onBtnSeeAllClicked: () -> Unit,
): List<EpoxyModel<*>> {
    return buildList {
        // tagPosition is the index in the response list. The see-all card is appended after the
        // loop, so tags still number from 0.
        list.forEachIndexed { tagPosition, data ->
            val tag = data.tag
            // Model ids come from tag.uuid, so each uuid must appear only once in the list and
            // must differ from "see all".
            add(
                TagV3Model()
                    .setId(tag.uuid)
                    .setTagUuid(tag.uuid)
                    .setImageUrl(tag.photo)
                    .setTagName(tag.displayName)
                    .setOnClick {
                        onDishTagClicked(tagPosition, tag)
                    }
            )
        }
        // This card is always appended, even when the tag list is empty, so the carousel never has
        // zero items.
        add(
            SeeAllModel2()
                .setId("see all")
                .setOnClick {
                    onBtnSeeAllClicked()
                }
        )
    }
}
