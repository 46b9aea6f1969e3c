/*
 * Verifies a campaign pass code through the repository once both the campaign id and the pass code
 * are non-empty.
 */
package app.domain.employer

import io.reactivex.Single
import location.domain.CampaignActivationState
import employer.api.EmployerApi

class RegisterInCampaignUseCase(
    private val repository: EmployerApi
) {
    operator fun invoke(
        campaignId: String?,
        passCode: String?
    ): Single<CampaignActivationState> {
        return when {
            // Validation reports errors through Single.error rather than throwing, so subscribers
            // handle them in onError.
            campaignId.isNullOrEmpty() || passCode.isNullOrEmpty() ->
                Single.error(RuntimeException("Campaign Id Or Pass Code can't be null or empty"))
            else -> repository.verifyCampaign(campaignId, passCode)
        }
    }
}
