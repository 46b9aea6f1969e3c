package com.lannotix.fortpaymentsdk.domain.usecase.stc

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import ts.p_2

/**
 * A use case that defines an action for the domain layer to perform a customer lookup API call
 *
 * @param fortRepository a fortRepository instance that implements the [StcRepository] interface
 */
internal class GetCustomerAccountUseCase(private val fortRepository: StcRepository): UseCase<SdkRequest, p_2<Result>> {

    override fun execute(request: SdkRequest): p_2<Result> {
        // This uses the same mapping as the OTP use case. Success wraps the response, a0 and z
        // both give Result.Failure, and j0 receives Result.Loading.
        return fortRepository.getCustomerAccount(request).T {
            Result.Success(it)
        }.a0 {
            Result.Failure(it)
        }.z {
            Result.Failure(it)
        }.j0(Result.Loading)
    }
}
