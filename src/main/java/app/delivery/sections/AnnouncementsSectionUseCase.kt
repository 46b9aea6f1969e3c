/*
 * Builds the home announcements section for the user's area and zone from the repository's
 * announcements response. An empty announcements list yields no section at all, not a section with
 * nothing in it.
 */
package app.delivery.sections

import app.di.providers.DeliveryRepository
import app.home.sections2.HomeSection
import com.prinelio.app.layers.presentation.features.delivery.UserData
import domain.DeliverySectionHeaderDomain

class AnnouncementsSectionUseCase(
    private val deliveryRepository: DeliveryRepository
) {

    fun getAnnouncementsSection(
        userData: UserData,
        sectionName: String,
        sectionOrder: Int,
        header: DeliverySectionHeaderDomain?
    ) =
        deliveryRepository.getAnnouncements(
            areaUUID = userData.area.uuid,
            zoneUUID = userData.zone.uuid
        )
            .map {
                it.announcements
            }
            .filter {
                // filter turns the Single into a Maybe, so an empty list completes without
                // emitting; toObservable then yields an Observable with zero or one section.
                it.isNotEmpty()
            }
            .map { announcements ->
                HomeSection.AnnouncementsSection(
                    id = sectionName,
                    order = sectionOrder,
                    header = header,
                    announcements = announcements,
                    userData = userData
                )
            }
            .toObservable()
}
