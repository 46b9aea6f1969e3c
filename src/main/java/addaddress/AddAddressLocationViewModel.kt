/*
 * Loads user info from UserRepository on the IO scheduler and stores each Async stage (loading,
 * success, failure) in userInfo, which the fragment observes. Hilt supplies the repository through
 * the companion factory.
 */
package addaddress

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.schedulers.Schedulers
import app.user.addresses.UserRepository
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class AddAddressLocationViewModel(
  initialState: AddAddressLocationState,
  private val userRepository: UserRepository
) : BaseMvRxViewModel<AddAddressLocationState>(initialState) {

  init {
    logStateChanges()
  }

  /**
   * Each call starts a new subscription and overwrites userInfo with its stages.
   */
  fun loadUserInfo() =
    userRepository
      .getUserInfo()
      .subscribeOn(Schedulers.io())
      .execute { copy(userInfo = it) }

  companion object : MavericksViewModelFactory<AddAddressLocationViewModel, AddAddressLocationState>
  by HiltMavericksViewModelFactory(AddAddressLocationViewModel::class.java)
}
