/*
 * Holds a campaign activation state as one string, with data-class equality on that value.
 */
package location.domain

data class CampaignActivationState(
    val state: String
)
