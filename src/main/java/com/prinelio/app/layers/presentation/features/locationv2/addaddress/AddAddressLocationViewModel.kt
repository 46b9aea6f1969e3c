/*
 * Loads the user's info from the repository off the main thread and publishes each stage of that
 * request into AddAddressLocationState. The screen calls loadUserInfo, and the factory builds the
 * view model with the repository taken from ServiceLocator.
 */
package com.prinelio.app.layers.presentation.features.locationv2.addaddress

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import repository.ServiceLocator
import repository.UserRepository

class AddAddressLocationViewModel(
    initialState: AddAddressLocationState,
    private val userRepository: UserRepository,
) : BaseViewModel<AddAddressLocationState>(initialState) {

    init{
        logStateChanges()
    }

    fun loadUserInfo(): Disposable {
        return userRepository.getUserInfo()
            .subscribeOn(Schedulers.io())
            .execute {
                copy(userInfo = it)
            }
    }

    companion object: MvRxViewModelFactory<AddAddressLocationViewModel, AddAddressLocationState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: AddAddressLocationState,
        ) = AddAddressLocationViewModel(
            initialState = state,
            userRepository = ServiceLocator.lazyUserRepository().value
        )
    }
}
