package com.lannotix.fortpaymentsdk.domain.usecase.stc

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import ts.p_2

/**
 * A use case that defines an action for the domain layer to perform an STC Purchase API call
 *
 * @param fortRepository a fortRepository instance that implements the [StcRepository] interface
 */
internal class StcPurchaseUseCase(private val fortRepository: StcRepository): UseCase<SdkRequest, p_2<Result>> {

    override fun execute(request: SdkRequest): p_2<Result> {
        // Only the a0 lambda maps to Result.Failure here. This chain has no z step, unlike the OTP
        // and customer-account use cases.
        return fortRepository.stcPurchase(request).T {
            Result.Success(it)
        }.a0 {
            Result.Failure(it)
        }.j0 (Result.Loading)
    }
}
