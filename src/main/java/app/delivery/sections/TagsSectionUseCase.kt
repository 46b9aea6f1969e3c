/*
 * Wraps the area's item-tag restaurants into a SoldeDorSection with the given id and order;
 * passing false means no synthetic all tag is prepended.
 */
package app.delivery.sections

import app.di.providers.DeliveryRepository
import app.home.sections2.HomeSection

class TagsSectionUseCase(
    private val repository: DeliveryRepository
) {

    fun getTagsSection(
        areaUUID: String,
        size: Long?,
        sectionName: String,
        sectionOrder: Int
    ) =
        repository.getItemTagRestaurants(areaUUID, size, false)
            .map {
                HomeSection.SoldeDorSection(
                    id = sectionName,
                    order = sectionOrder,
                    tags = it
                )
            }
}
