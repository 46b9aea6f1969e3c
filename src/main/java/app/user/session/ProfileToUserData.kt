/*
 * Function object that wraps toUserData, so buildLoginFlow can pass it straight to Single.map as
 * the profile-to-UserData step.
 */
package app.user.session

import com.prinelio.datasource.remote.model.user.UserData
import com.prinelio.datasource.remote.model.user.UserProfileResponse

/** UserProfileResponse → UserData — internal mapping helper. */
internal object ProfileToUserData : (UserProfileResponse) -> UserData {
    override fun invoke(it: UserProfileResponse): UserData = it.toUserData()
}
