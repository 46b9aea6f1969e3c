/*
 * Fetches the folders for an area and an optional zone. The result is wrapped in a FoldersSection
 * whose id and order come from the caller.
 */
package app.delivery.sections

import app.di.providers.DeliveryRepository
import app.home.sections2.HomeSection.FoldersSection
import io.reactivex.Single

class FolderSectionsLoader(
    private val deliveryRepository: DeliveryRepository
) {

    fun loadFolderSections(
        areaUUID: String,
        zoneUUID: String?,
        sectionName: String,
        sectionOrder: Int
    ): Single<FoldersSection> {
        // A null zoneUUID is passed to the repository as is.
        return deliveryRepository.getFolders(
            areaID = areaUUID,
            zoneID = zoneUUID
        ).map { folder ->
            FoldersSection(
                id = sectionName,
                order = sectionOrder,
                response = folder
            )
        }
    }
}
