/*
 * Maps a remote campaign activation response to its domain model, copying only the state value.
 */
package mapper2

import com.prinelio.datasource.remote.model.campaignActivation.CampaignActivationStateResponse
import location.domain.CampaignActivationState

fun CampaignActivationStateResponse.toCampaignActivationState(): CampaignActivationState {
    return CampaignActivationState(state = state)
}
