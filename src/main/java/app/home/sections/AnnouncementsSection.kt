/*
 * Adds the announcements block: a divider call, an optional section header, and one model holding
 * the whole announcement list. trackHorizontalPosition only chooses between AnnouncementModelV2
 * and AnnouncementModel. Both get the same fixed key, the same list and equivalent listeners. A
 * click is forwarded only when the announcement has a non-empty targetLink. Position and
 * visibility events are always forwarded.
 */
package app.home.sections

import app.epoxy.models.AnnouncementModelV2
import app.epoxy.models.AnnouncementModel
import app.epoxy.models.SectionHeaderModelV2
import app.home.sections2.HomeSection
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.models.Announcement
import domain.DeliverySectionHeaderDomain

internal fun EpoxyController.addAnnouncements(
    showHeader: Boolean,
    header: DeliverySectionHeaderDomain?,
    announcementsSection: HomeSection.AnnouncementsSection,
    trackHorizontalPosition: Boolean,
    showDivider: Boolean,
    onAnnouncementClicked: (Announcement, position: Int) -> Unit,
    onAnnouncementHorizontalPositionChangeTriggered: (Announcement, Int, Int) -> Unit
) {
    // The third argument is the number of announcements, alongside the section id and the divider
    // flag.
    addDivider(
        announcementsSection.id,
        showDivider,
        announcementsSection.announcements.size,
    )
    // Needs both the flag and a non-null header. The header's sectionName is used as the model
    // key.
    if (showHeader && header != null) {
        SectionHeaderModelV2().setKey(header.sectionName).setHeader(header).addTo(this)
    }
    // Without braces, the if and the else each govern one chained expression that ends in
    // addTo(this).
    if (trackHorizontalPosition)
        AnnouncementModelV2()
            .setKey("announcements")
            .setAnnouncements(announcementsSection.announcements)
            .setClickListener { announcement, position ->
                if (!announcement.targetLink.isNullOrEmpty())
                    // An announcement with a null or empty targetLink is dropped here, so
                    // onAnnouncementClicked never receives it.
                    onAnnouncementClicked(
                        announcement,
                        position
                    )
            }.setItemClickListener { announcement, position, visibilityState ->
                onAnnouncementHorizontalPositionChangeTriggered(
                    announcement,
                    position,
                    visibilityState
                )
            }
            .addTo(this)
    else
        AnnouncementModel()
            .setKey("announcements")
            .setAnnouncements(announcementsSection.announcements)
            .setClickListener { announcement, position ->
                if (!announcement.targetLink.isNullOrEmpty())
                    // The same targetLink filter as in the tracking branch keeps click handling
                    // identical in both variants.
                    onAnnouncementClicked(announcement, position)
            }.setItemClickListener { announcement, position, visibilityState ->
                onAnnouncementHorizontalPositionChangeTriggered(
                    announcement,
                    position,
                    visibilityState
                )
            }.addTo(this)
}
