package app.domain.profile

import app.domain2.UserDomain
import app.order.UserProfileCall
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import io.reactivex.Single
import userdata.UserDataHelper

/**
 * Fetches the user's profile from the server, stores it, and gives back the stored user.
 */
class GetUserProfileUseCase(private val getUserProfile: UserProfileCall) {

    operator fun invoke(): Single<UserDomain> = getUserProfile.call()
        .map(UserProfileResponse::toUserData)
        .doOnSuccess(UserDataHelper::saveUserData)
        .map { UserDataHelper.observeUserInfo() }
}
