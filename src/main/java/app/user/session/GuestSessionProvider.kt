/*
 * Starts a guest session; with isGuest set, buildLoginFlow signs in only the profile's uuid
 * instead of saving full user data, then still records the usual tracking keys.
 */
package app.user.session

import app.analytics.SessionStore
import app.di5.DataSources
import app.prefs.LocaleHelper
import app.auth.AuthRepository
import app.user.session.UserSessionKt.buildLoginFlow
import io.reactivex.Single
import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.remote.model.user.UserData

class GuestSessionProvider(
    private val authRepository: AuthRepository,
    private val userRepository: DataSources,
    private val logger: SessionStore
) {

    /**
     * Read once at construction and sent on as isArabicLocale.
     */
    private val isTablet: Boolean =
        LocaleHelper.isArabic(prinelioApplication.instance.applicationContext)

    fun loginAsGuest(): Single<UserData> =
        authRepository.loginAsGuest()
            .buildLoginFlow(userRepository, isTablet, logger, isGuest = true)
}
