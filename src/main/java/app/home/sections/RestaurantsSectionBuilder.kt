package app.home.sections

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.prinelio.app.R
import com.prinelio.app.epoxy.LinearCarouselModel
import app.epoxy.models.RankedRestaurantModel2
import app.epoxy.models.SectionHeaderModel
import app.epoxy.models.SectionHeaderModelV2
import app.home.sections2.HomeSection
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse.Restaurant
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.layers.presentation.features.delivery.createSpacingDecorations
import util.ext.ViewClickDebouncer

/**
 * Builds the Epoxy models for a homepage dynamic restaurants carousel section.
 *
 * @param isHeaderV2Enabled If true and the section has a header, uses [SectionHeaderModelV2];
 *   otherwise falls back to the legacy [SectionHeaderModel].
 */
fun EpoxyController.addRestaurantsSection(
    context: Context,
    section: HomeSection.DynamicSection2,
    showDivider: Boolean,
    isHeaderV2Enabled: Boolean,
    onRestaurantClick: (shortCode: String, source: String) -> Unit,
    logCalviTixImpression: (data: List<Restaurant>, sectionTitle: String, sectionOrder: Int, sectionId: String, userData: UserData2, offsetOfFirstItem: Int, source: String) -> Unit,
    onDishClicked: (shortCode: String, itemUUID: String) -> Unit,
) {
    val source = section.source
    // Falls back to 0 when the response or its data is null, and the divider call below still runs
    // in that case.
    val totalSize = section.response?.data?.size ?: 0

    // The divider is added before the emptiness check, so it is requested even when no carousel
    // follows.
    addDivider(source, showDivider, totalSize)
    section.response?.data?.let { restaurants ->
        if (restaurants.isNotEmpty()) {
            val carousel = LinearCarouselModel().apply {
                // The carousel and header ids are keyed only on source, so two sections with the
                // same source would collide.
                id("section ${section.source}")
                setModels(
                    buildRestaurantModels(
                        list = restaurants,
                        viewType = section.viewType.orEmpty(),
                        source = section.source,
                        onRestaurantClick = onRestaurantClick,
                        onDishClicked = onDishClicked,
                    )
                )
                setEnableNestedScrolling(false)
                setItemDecorations(context.createSpacingDecorations())
                // Impressions are logged from two paths. One runs when a user scroll settles; the
                // other runs for the items shown before any scroll.
                setScrollListeners(
                    listOf(
                        object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                when (newState) {
                                    RecyclerView.SCROLL_STATE_IDLE -> {
                                        // Null means no visible index was found for this list, and
                                        // then nothing is logged.
                                        val firstVisibleItemPosition =
                                            ViewClickDebouncer.findVisibleIndex(recyclerView, restaurants.size)
                                        firstVisibleItemPosition?.let {
                                            logCalviTixImpression(
                                                restaurants,
                                                section.title.orEmpty(),
                                                section.order,
                                                section.id,
                                                section.userData ?: return@let,
                                                it,
                                                section.source
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                // RecyclerView reports dx and dy of 0 after a layout pass. This
                                // branch therefore logs the first items shown without any user
                                // scroll.
                                if (dx == 0 && dy == 0) {
                                    val firstVisibleItemPosition =
                                        ViewClickDebouncer.findVisibleIndex(recyclerView, restaurants.size)
                                    firstVisibleItemPosition?.let {
                                        logCalviTixImpression(
                                            restaurants,
                                            section.title.orEmpty(),
                                            section.order,
                                            section.id,
                                            section.userData ?: return@let,
                                            it,
                                            section.source
                                        )
                                    }
                                }
                            }
                        }
                    )
                )
            }
            // Header and carousel are wrapped in one group so they are treated as a single item in
            // the outer list.
            EpoxyModelGroup(
                R.layout.view_stub_section_header,
                buildDynamicHeader(section, isHeaderV2Enabled),
                carousel
            ).addTo(this)
        }
    }
}

private fun buildRestaurantModels(
    list: List<Restaurant>,
    viewType: String,
    source: String,
    onRestaurantClick: (shortCode: String, source: String) -> Unit,
    onDishClicked: (shortCode: String, itemUUID: String) -> Unit,
): List<RankedRestaurantModel2> {
    val restaurants: MutableList<RankedRestaurantModel2> = mutableListOf()
    // Each card id is the restaurant uuid, so duplicate uuids in one response would collide.
    list.forEach { data ->
        restaurants.add(
            RankedRestaurantModel2()
                .setIdText(data.uuid)
                .setRestaurantData(data.data)
                .setRemoteConfigViewType(viewType)
                .setOnCardClickListener {
                    // A hybrid offer with an item uuid routes to the dish. Otherwise the click
                    // opens the restaurant and passes the section source, which the dish path does
                    // not receive.
                    val itemUUID = data.data.hybridOffer?.itemUUID
                    if (itemUUID != null) {
                        onDishClicked.invoke(data.data.shortCode, itemUUID)
                    } else {
                        onRestaurantClick.invoke(data.data.shortCode, source)
                    }
                }
        )
    }
    return restaurants
}

private fun buildDynamicHeader(
    section: HomeSection.DynamicSection2,
    isHeaderV2Enabled: Boolean,
): EpoxyModel<*> =
    if (isHeaderV2Enabled && section.header != null) {
        SectionHeaderModelV2()
            .setKey("dynamic header ${section.source}")
            .setHeader(section.header)
            .setRemainingFlashTime(section.remainingFlashTime)
    } else {
        // The legacy header hides see-all and gives it a no-op handler.
        SectionHeaderModel()
            .setKey("dynamic header ${section.source}")
            .setTitle(section.title)
            .setRemainingFlashTime(section.remainingFlashTime)
            .setSeeAllVisible(false)
            .setOnSeeAllClick {}
    }
