/*
 * Adds a discover section header followed by a horizontal carousel of tag models. Paging applies
 * before the helper builds the models. The remote config flag "dish_tag_new_page" switches
 * carousel behaviour in three ways: the first tag is dropped, no tag is marked selected, and a
 * click opens openSoldeDorActivity instead of calling onTagSelected.
 */
package app.home.sections

import android.content.Context
import app.epoxy.models.SectionHeaderModel
import app.epoxy.models.TagModel
import app.config.RemoteConfig
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import com.prinelio.app.layers.presentation.features.delivery.createSpacingDecorations
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.datasource.local.model.Tag

internal fun EpoxyController.addTags(
    context: Context,
    tags: List<ItemTagRestaurantsResponse>,
    tag: String,
    seeAllThreshold: Int,
    pageSize: Int,
    onBtnSeeAllClicked: () -> Unit,
    logTagChange: (String, Int) -> Unit,
    onTagSelected: (String) -> Unit,
    openSoldeDorActivity: (Tag, index: Int) -> Unit,
) {
    // The header action is enabled only for a positive threshold that the tag count exceeds. With
    // a threshold of 5, six tags enable it and five do not. A threshold of 0 never enables it.
    SectionHeaderModel()
        .key("tags header")
        .title(context.getString(R.string.title_discover))
        .enabled(
            seeAllThreshold > 0 && tags.size > seeAllThreshold
        )
        .onAction(onBtnSeeAllClicked)
        .also { add(it) }

    // A positive pageSize keeps the first pageSize tags, so 25 tags with pageSize 10 gives 10.
    // Zero or negative keeps all of them. hideFirst then drops one more, leaving 9.
    LinearCarouselModel()
        .id("tags")
        .setModels(
            tags
                .run { if (pageSize > 0) take(pageSize) else this }
                .buildTagModels(
                    selectedTag = tag,
                    hideFirst = RemoteConfig.getBooleanConfig("dish_tag_new_page"),
                    logTagChange = logTagChange,
                    onTagSelected = onTagSelected,
                    openSoldeDorActivity = openSoldeDorActivity
                )
        )
        .setEnableNestedScrolling(false)
        .setItemDecorations(context.createSpacingDecorations())
        .also { add(it) }
}

/**
 * Indexes in mapIndexed are counted after filterIndexed removes index 0. With hideFirst, the tag
 * originally second is reported as index 0.
 */
private fun List<ItemTagRestaurantsResponse>.buildTagModels(
    selectedTag: String?,
    hideFirst: Boolean,
    logTagChange: (String, Int) -> Unit,
    onTagSelected: (String) -> Unit,
    openSoldeDorActivity: (Tag, index: Int) -> Unit
): List<TagModel> {
    // With the new dish tag page the first tag is skipped and clicks open the dish tags screen
    return this.filterIndexed { index, _ -> if (hideFirst) index > 0 else true }
        .map { it.tag }
        .mapIndexed { index, item ->
            val isSelected = selectedTag == item.uuid && hideFirst.not()

            // A tag is marked selected only when its uuid equals selectedTag and hideFirst is
            // false.
            TagModel()
                .id(item.uuid)
                .setTagUUID(item.uuid)
                .setImageUrl2(item.photo)
                .setTagName(item.displayName)
                .setSelected2(isSelected)
                .setOnTagClick { tagUUID ->
                    if (hideFirst) openSoldeDorActivity(item, index) else onTagSelected(tagUUID)
                    // The change is logged after either branch, using the display name and the
                    // post-filter index.
                    logTagChange(item.displayName, index)
                }
        }
}
