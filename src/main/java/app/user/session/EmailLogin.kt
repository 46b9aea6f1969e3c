/*
 * Email login: loginViaEmail's response only orders the work, after which buildLoginFlow fetches
 * the profile, saves the full user data with segments and records tracking keys.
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

class EmailLogin(
    private val authRepository: AuthRepository,
    private val userRepository: DataSources,
    private val logger: SessionStore
) {

    private val isTablet: Boolean =
        LocaleHelper.isArabic(prinelioApplication.instance.applicationContext)

    /**
     * Nothing runs until the returned Single is subscribed; an auth or profile failure is printed
     * and still passed on to the subscriber.
     */
    fun loginWithPayload(payload: AuthPayload): Single<UserData> =
        authRepository.loginViaEmail(payload)
            .buildLoginFlow(userRepository, isTablet, logger)
}
