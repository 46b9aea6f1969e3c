/*
 * Turns an AuthPayload into signed-in UserData: AuthRepository.register supplies the auth step,
 * and buildLoginFlow then fetches the profile, stores it and records tracking keys in the
 * SessionStore.
 */
package app.user.session

import app.analytics.SessionStore
import app.di5.DataSources
import app.prefs.LocaleHelper
import app.auth.AuthRepository
import app.user.session.UserSessionKt.buildLoginFlow
import io.reactivex.Single
import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.user.UserData

class AuthRefresh(
    private val authRepository: AuthRepository,
    private val userRepository: DataSources,
    private val logger: SessionStore
) {

    /**
     * Computed once per instance from the application context and passed to buildLoginFlow as its
     * isArabicLocale argument.
     */
    private val isTablet: Boolean =
        LocaleHelper.isArabic(prinelioApplication.instance.applicationContext)

    fun refreshSession(payload: AuthPayload): Single<UserData> =
        authRepository.register(payload)
            .buildLoginFlow(userRepository, isTablet, logger)
}
