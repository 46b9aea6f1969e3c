/*
 * Converts feed queries between the UI and domain models in both directions. Going to the domain,
 * typed UI values are unwrapped to their raw values. Going back, raw values are resolved through
 * FeedQueryUi.lookup, and the filter and sort objects are rebuilt by reflection from name-keyed
 * maps.
 */
package feed.query.mapper

import app.feed.domain.FeedQueryDomain
import com.prinelio.presentation.delivery.feedv2.model.FeedQueryUi

fun FeedQueryUi.toFeedQueryDomain(): FeedQueryDomain = FeedQueryDomain(
    filters = filtersAsMap.ifEmpty { filters.toMap() },
    fields = fields?.mapNotNull { it?.value },
    itemFields = itemFields?.map { it.value },
    itemsSize = itemsSize?.value,
    showSponsors = showSponsors,
    sort = sortAsMap?.ifEmpty { sort?.toMap() },
    pagination = FeedQueryDomain.FeedQueryPaginationDomain(
        pagination.size,
        pagination.number
    ),
    uiContext = uiContext.value,
    itemDiscountsSort = itemDiscountsSort
)

fun FeedQueryDomain.toFeedQueryUi(): FeedQueryUi = FeedQueryUi(
    filters = FeedQueryUi.QueryFiltersUi::class.constructors.first().run {
        // Every constructor parameter is given an entry, so a name absent from filters passes null
        // instead of the parameter's default.
        callBy(
            parameters.associateWith {
                val value = filters[it.name]
                // Filter values are passed through unchanged in either branch.
                when (it.name) {
                    FeedQueryUi.QuerySortUi::class.constructors.first().parameters.first().name -> value
                    else -> value
                }
            }
        )
    },
    fields = fields?.mapNotNull { fieldId -> FeedQueryUi.lookup.fieldOf(fieldId) },
    itemFields = itemFields?.mapNotNull { fieldName -> FeedQueryUi.lookup.itemFieldOf(fieldName) },
    itemsSize = FeedQueryUi.lookup.itemsSizeOf(itemsSize),
    showSponsors = showSponsors,
    sort = sort?.let { sortMap ->
        FeedQueryUi.QuerySortUi::class.constructors.first().run {
            callBy(
                parameters.associateWith {
                    val value = sortMap[it.name]
                    // A missing value reaches sortValueOf as the string "null", because toString
                    // is called on a null value.
                    when (it.name) {
                        FeedQueryUi.QuerySortUi::class.constructors.first().parameters.first()
                            .name -> {
                            FeedQueryUi.lookup.sortValueOf(
                                value.toString()
                            )
                        }
                        else -> value
                    }
                }
            )
        }
    },
    pagination = FeedQueryUi.Pagination(
        size = pagination.size,
        number = pagination.number
    ),
    uiContext = FeedQueryUi.lookup.uiContextOf(uiContext),
    itemDiscountsSort = itemDiscountsSort
)
