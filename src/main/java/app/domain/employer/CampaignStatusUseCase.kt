/*
 * Fetches a campaign's activation state by handing the campaign id straight to the repository,
 * with no checks or mapping.
 */
package app.domain.employer

import io.reactivex.Single
import location.domain.CampaignActivationState
import employer.api.EmployerApi

class CampaignStatusUseCase(
    private val repository: EmployerApi
) {
    fun fetchCampaignStatus(campaignId: String): Single<CampaignActivationState> {
        return repository.getCampaign(campaignId)
    }
}
