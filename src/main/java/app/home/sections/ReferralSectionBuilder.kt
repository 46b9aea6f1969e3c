package app.home.sections

import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.ReferralEntryPointModel

/**
 * Builds the Epoxy models for the homepage referral entry-point section.
 */
fun EpoxyController.addReferralSection(
    onReferralClicked: () -> Unit,
) {
    // The fixed id allows only one referral entry point per build.
    add(
        ReferralEntryPointModel().apply {
            id("openReferralPage")
            setOnActionClick {
                onReferralClicked.invoke()
            }
        }
    )
}
