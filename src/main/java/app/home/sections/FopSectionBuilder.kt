/*
 * Adds a divider keyed "fop" and then a single FOP model. The model takes its message and icon
 * from the section response and its gift-icon flag from the section itself.
 */
package app.home.sections

import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.FopModel
import app.home.sections2.HomeSection

/**
 * Builds the Epoxy models for the homepage FOP section.
 */
fun EpoxyController.addFopSection(
    fopSection: HomeSection.FopSection,
    showDivider: Boolean,
) {
    addDivider("fop", showDivider)

    add(
        FopModel()
            .id("fop")
            .setMessage(fopSection.response.message)
            .setIconURL(fopSection.response.iconURL)
            .setShowGiftIcon(fopSection.showGiftIcon)
    )
}
