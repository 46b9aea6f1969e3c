/*
 * Converts delivery-screen network models into domain models. Section headers are localized by
 * choosing either the Arabic or the English title and subtitle. Folders carry their optional feed
 * query through toQueryModel. Tag-with-count responses reuse toDeliveryTag for the nested tag.
 */
package app.mapper

import com.prinelio.datasource.remote.model.delivery.DeliverySectionHeader
import com.prinelio.datasource.remote.model.delivery.folder.FolderItem
import com.prinelio.datasource.remote.model.tags.DeliveryTagResponse
import com.prinelio.datasource.remote.model.tags.ItemTagRestaurantsResponse
import domain.DeliverySectionHeaderDomain
import domain.DeliveryTagDomain
import domain.FolderDomain
import domain.ItemTagRestaurants

/**
 * The language is chosen once per call, so every header in the result uses the same language; an
 * empty data list yields an empty list.
 */
fun DeliverySectionHeader.toSectionItems(isArabicLanguage: Boolean): List<DeliverySectionHeaderDomain> {
    return data.map { item ->
        DeliverySectionHeaderDomain(
            item.sectionName,
            if (isArabicLanguage) {
                item.titleAr
            } else {
                item.titleEn
            },
            if (isArabicLanguage) {
                item.subtitleAr
            } else {
                item.subtitleEn
            }
        )
    }
}

fun List<FolderItem>.toFolderItems(): List<FolderDomain> {
    return map {
        // A null feedQuery stays null rather than becoming a default query.
        FolderDomain(it.id, it.icon, it.title, it.feedQuery?.toQueryModel())
    }
}

fun ItemTagRestaurantsResponse.toTagRestaurants(): ItemTagRestaurants {
    return ItemTagRestaurants(
        tag = tag.toDeliveryTag(),
        restaurantsCount = restaurantsCount
    )
}

fun DeliveryTagResponse.toDeliveryTag(): DeliveryTagDomain {
    return DeliveryTagDomain(
        this.uuid,
        this.data.name,
        this.data.description,
        this.data.photoUrl
    )
}
