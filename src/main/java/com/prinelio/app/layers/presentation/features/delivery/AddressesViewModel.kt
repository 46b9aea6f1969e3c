/*
 * Keeps the delivery-addresses screen state: it loads the user's saved addresses on creation,
 * moves a location-detection status through Uninitialized, Loading, Fail and Success, and, once a
 * coordinate is known, asks the locate-me use case to resolve it into locateMeResponse. The screen
 * reports permission and fix outcomes through the public methods, and processLocationState either
 * restarts detection or re-resolves the stored coordinate. Async streams are written into state
 * through execute, which wraps their progress as Loading, Success or Fail.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.City
import com.prinelio.app.models.database_entities.Zone
import com.google.android.gms.maps.model.LatLng
import n7.ServiceLocator
import n7.UserRepository
import p7.SaveUserLocationUseCase
import v6.PermissionError
import va.LocateMeUseCase
import app.schedulers.DefaultSchedulerProvider as LazySchedulers
import wa.ContextUtils

class AddressesViewModel(
  initialState: AddressState,
  private val userRepository: UserRepository = ServiceLocator.provideUserRepository().value,
  private val locateMeUseCase: LocateMeUseCase,
  private val saveUserLocation: SaveUserLocationUseCase,
  private val lazySchedulers: LazySchedulers
) : BaseViewModel<AddressState>(
  initialState
) {

  companion object : MvRxViewModelFactory<AddressesViewModel, AddressState>
  {
    /**
     * The context comes from the fragment when the view model is scoped to one, otherwise from the
     * activity; it provides the shared preferences handed to the save use case.
     */
    override fun create(viewModelContext: ViewModelContext, state: AddressState): AddressesViewModel
    {
      val context = when (viewModelContext) {
        is FragmentViewModelContext -> viewModelContext.fragment.requireContext()
        else -> viewModelContext.activity
      }
      val sharedPreferences = ContextUtils.getSharedPreferences(context)
      return AddressesViewModel(state,
          saveUserLocation = SaveUserLocationUseCase(sharedPreferences),
          locateMeUseCase = LocateMeUseCase,
          lazySchedulers = LazySchedulers()
      )
    }
  }

  /**
   * Addresses start loading as soon as the view model is created.
   */
  init
  {
    loadUserAddresses()
    observeState()
  }

  private fun loadUserAddresses()
  {
    // A call made while a request is already Loading returns early, so repeated calls don't start
    // duplicate loads.
    withState { state ->
      if (state.userAddresses is Loading<*>) return@withState
      val userAddresses =
          userRepository.requestUserAddresses().subscribeOn(lazySchedulers.io())
      userAddresses.execute {
        copy(userAddresses = it)
      }
    }
  }

  private fun locateMeAt(latitude: Double, longitude: Double)
  {
    // Resolution runs only once a coordinate is stored as Success; with any other status the call
    // does nothing.
    withState { state ->
      if (state.detectingUserLocation is Success<*>)
      {
        val userAddresses =
            locateMeUseCase.locateMe(latitude, longitude, true).subscribeOn(co.a_2.c())
                .subscribeOn(lazySchedulers.io())
        userAddresses.execute {
          copy(locateMeResponse = it)
        }
      }
    }
  }

  fun startLocationDetection()
  {
    // Marks detection as in progress; a second call while already Loading is ignored.
    withState { state ->
      if (state.detectingUserLocation is Loading<*>) return@withState
      setState { copy(detectingUserLocation = Loading()) }
    }
  }

  fun failLocationDetection()
  {
    // Records the permission failure once; calling again while already failed leaves the state
    // unchanged.
    withState { state ->

      if (state.detectingUserLocation is Fail<*>) return@withState

      setState {
        copy(detectingUserLocation = Fail(PermissionError("Location permissions denied")))
      }
    }
  }

  fun processLocationState()
  {
    // Example: with Uninitialized or Fail, detection restarts and the status becomes Loading; with
    // Success(LatLng(30.0, 31.2)), those coordinates are resolved again; with Loading, nothing
    // happens.
    withState { state ->
      if (state.detectingUserLocation is Uninitialized || state.detectingUserLocation is Fail<*>)
      {
        startLocationDetection()
      }
      else if (state.detectingUserLocation is Success<*>)
      {
        val userLocation = (state.detectingUserLocation as Success<LatLng>).invoke()
        locateMeAt(userLocation.latitude, userLocation.longitude)
      }
    }
  }

  fun resetLocation()
  {
    // Only a detection in progress goes back to Uninitialized; a Success or Fail result is kept.
    withState { state ->
      if (state.detectingUserLocation is Loading<*>)
      {
        setState {
          copy(detectingUserLocation = Uninitialized)
        }
      }
    }
  }

  fun setUserLocation(latitude: Double, longitude: Double)
  {
    // The Success state is set before locateMeAt runs, so its withState check sees this
    // coordinate.
    setState {
      copy(detectingUserLocation = Success(LatLng(latitude, longitude)))
    }
    locateMeAt(latitude, longitude)
  }

  fun saveLocation(city: City, area: Area, zone: Zone)
  {
    // The returned stream is subscribed without handlers, so saving does not change the screen
    // state.
    saveUserLocation.execute(city, area, zone).subscribe()
  }
}
