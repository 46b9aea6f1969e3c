/*
 * Shared login pipeline: once any auth Single succeeds, its value is dropped, and the profile is
 * fetched, mapped to UserData, stored, sent to Intercom and described to SessionStore. Guest and
 * full logins differ only in the storage step.
 */
package app.user.session

import app.analytics.DisplayLabels
import app.analytics.SessionStore
import app.di5.DataSources
import app.model.LocalDataStore
import app.config.RemoteConfig2
import app.support.IntercomManager
import com.prinelio.datasource.remote.model.auth.AuthenticatedResponse
import com.prinelio.datasource.remote.model.user.UserData
import io.reactivex.Single
import userdata.UserDataHelper

object UserSessionKt {
    @JvmStatic
    fun Single<AuthenticatedResponse>.buildLoginFlow(
        userRepository: DataSources,
        isArabicLocale: Boolean,
        logger: SessionStore,
        isGuest: Boolean = false
    ): Single<UserData> =
        flatMap { userRepository.fetchUserProfile() }
            .map(ProfileToUserData)
            .doOnError(ErrorPrinter)
            .doOnSuccess { userData ->
                if (isGuest) {
                    // Guests are signed in by uuid only; no full user data or segments are saved
                    // for them.
                    UserDataHelper.signIn(userData.userInfo.uuid)
                    IntercomManager.loginUser(LocalDataStore.getUserInfo())
                } else {
                    UserDataHelper.saveUserData(userData)
                    // Runs after the save and reads user info from LocalDataStore, not from
                    // userData.
                    IntercomManager.loginUser(LocalDataStore.getUserInfo())
                    val segmentRootMap = userData.userInfo.segments
                    if (segmentRootMap != null) {
                        RemoteConfig2.getInstance().addSegments(segmentRootMap)
                    }
                }
            }
            .doOnSuccess { userData ->
                trackUserLogin(userData, isArabicLocale, logger)
            }

    @JvmStatic
    fun trackUserLogin(userData: UserData, isArabicLocale: Boolean, logger: SessionStore) {
        val primaryAddress = userData.userPrimaryAddress
        // The user's uuid key is removed before the new values are written.
        logger.removeKey(userData.userInfo.uuid)

        val keyValue = hashMapOf<String, String?>().apply {
            put("Guest Flag", "No")
            put("Language", if (isArabicLocale) "Ar" else "En")
            put("User Number", primaryAddress?.phoneNumberWithCode ?: "")
            put("User Name", userData.userInfo.name)
            put("Email", userData.userInfo.email)
            // Segment entries are added last, so a segment named like a fixed key, such as Email,
            // overwrites that key.
            userData.userInfo.segments?.forEach { (key, value) ->
                put(key, value)
            }
        }

        // The cast changes only the static type, so a null name, email or segment value is passed
        // on as it is.
        @Suppress("UNCHECKED_CAST")
        logger.replaceAll(keyValue as Map<String, String>)

        // Written apart from replaceAll; a totalOrderCount of 0 gives yesNoLabel(true), and any
        // other count gives false.
        logger.saveAll(
            mapOf(
                "First Order" to DisplayLabels.yesNoLabel(userData.userInfo.totalOrderCount == 0)
            )
        )
    }
}
