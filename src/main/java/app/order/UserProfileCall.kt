/*
 * Fetches the user's profile as a Callable returning a Single, checking isGuest first. Guests get
 * a UserIsGuestError, and fetchUserProfile runs only after the check emits false.
 */
package app.order

import com.prinelio.datasource.remote.model.user.UserProfileResponse
import com.prinelio.datasource.user.model.UserIsGuestError
import app.di5.DataSources
import io.reactivex.Single
import java.util.concurrent.Callable

class UserProfileCall(private val userRepository: DataSources) :
    Callable<Single<UserProfileResponse>> {
    override fun call(): Single<UserProfileResponse> =
        userRepository.isGuest().flatMap {
            if (it) {
                Single.error(UserIsGuestError())
            } else {
                userRepository.fetchUserProfile()
            }
        }
}
