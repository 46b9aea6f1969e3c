/*
 * Builds ThreeDsViewModel instances for ViewModelProvider, handing each one the injected use case,
 * since the default provider cannot pass constructor arguments.
 */
package com.lannotix.fortpaymentsdk.presentation.threeds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.lannotix.fortpaymentsdk.domain.usecase.CompleteThreeDsUseCase

/**
 * Factory class to create ThreeDsViewModel,
 * as it constructor has dependencies
 */
class ThreeDsViewModelFactory(
    private val validateDataUseCase: CompleteThreeDsUseCase,
) : ViewModelProvider.Factory {

    /**
     * Extras are not read here; the interface default forwards to the single-argument create
     * below.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        with(modelClass) {
            when {
                // isAssignableFrom also matches supertypes, so requesting ViewModel::class.java
                // yields a ThreeDsViewModel; any unrelated class throws IllegalArgumentException.
                isAssignableFrom(ThreeDsViewModel::class.java) -> ThreeDsViewModel(validateDataUseCase)
                else -> throw IllegalArgumentException("Unable to construct viewmodel")
            }
        } as T
}
