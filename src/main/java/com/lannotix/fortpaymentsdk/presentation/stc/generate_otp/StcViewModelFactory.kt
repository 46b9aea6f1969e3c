/*
 * Supplies the three STC screens' view models, building each use case over the single repository
 * given to the factory. A GenerateOtpUseCase is created for both the OTP view model and the repeat
 * view model, so those two share no use case instance.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GetCustomerAccountUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.StcPurchaseUseCase
import com.lannotix.fortpaymentsdk.presentation.stc.pay.StcPayViewModel
import com.lannotix.fortpaymentsdk.presentation.stc.stc_token.RepeatStcViewModel

internal class StcViewModelFactory(private val stcRepository: StcRepository) :
    ViewModelProvider.Factory {

    /**
     * Checks run in order and the first match wins; a match means the requested class is the
     * listed view model or one of its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StcGenerateOtpViewModel::class.java)) {
            return StcGenerateOtpViewModel(GenerateOtpUseCase(stcRepository)) as T
        }
        if (modelClass.isAssignableFrom(RepeatStcViewModel::class.java)) {
            return RepeatStcViewModel(
                GetCustomerAccountUseCase(stcRepository),
                GenerateOtpUseCase(stcRepository)
            ) as T
        }
        if (modelClass.isAssignableFrom(StcPayViewModel::class.java)) {
            return StcPayViewModel(StcPurchaseUseCase(stcRepository)) as T
        }
        // Any other requested class, including unrelated view models, fails here rather than
        // returning null.
        throw IllegalArgumentException("Unable to construct viewmodel")
    }
}
