package com.lannotix.fortpaymentsdk.domain.usecase.stc

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import ts.p_2

/**
 * A use case that defines an action for the domain layer to generate an OTP
 *
 * @param fortRepository a fortRepository instance that implements the [StcRepository] interface
 */
internal class GenerateOtpUseCase(private val fortRepository: StcRepository):
    UseCase<SdkRequest, p_2<Result>> {

    override fun execute(request: SdkRequest): p_2<Result> {
        // The response becomes Result.Success, and the a0 and z lambdas both produce
        // Result.Failure. Result.Loading is passed to j0 last.
        return fortRepository.generateOtp(request).T {
            Result.Success(it)
        }.a0 {
            Result.Failure(it)
        }.z {
            Result.Failure(it)
        }.j0(Result.Loading)
    }
}
