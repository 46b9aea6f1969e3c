/*
 * Social sign-in: the payload goes to loginViaFacebook, and buildLoginFlow then fetches the
 * profile, saves the full user data with segments, logs the user into Intercom and records
 * tracking keys.
 */
package app.user.session

import app.analytics.SessionStore
import app.di5.DataSources
import app.prefs.LocaleHelper
import app.auth.AuthRepository
import app.user.session.UserSessionKt.buildLoginFlow
import io.reactivex.Single
import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.SocialNetworkAuthPayload
import com.prinelio.datasource.remote.model.user.UserData

class SocialNetworkSignIn(
    private val authRepository: AuthRepository,
    private val userRepository: DataSources,
    private val logger: SessionStore
) {

    /**
     * Evaluated once per instance and passed on as isArabicLocale.
     */
    private val isTablet: Boolean =
        LocaleHelper.isArabic(prinelioApplication.instance.applicationContext)

    fun signInWithSocial(payload: SocialNetworkAuthPayload): Single<UserData> =
        authRepository.loginViaFacebook(payload)
            .buildLoginFlow(userRepository, isTablet, logger)
}
