/*
 * Social sign-up: the payload goes to loginViaGoogle, whose response only orders the work, and
 * buildLoginFlow then fetches the profile, saves it and records tracking keys.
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

class SocialNetworkSignUp(
    private val authRepository: AuthRepository,
    private val userRepository: DataSources,
    private val logger: SessionStore
) {

    private val isTablet: Boolean =
        LocaleHelper.isArabic(prinelioApplication.instance.applicationContext)

    /**
     * Lazy until subscription; any auth or profile failure is printed by the shared flow and
     * re-emitted to the caller.
     */
    fun signUpWithSocial(payload: SocialNetworkAuthPayload): Single<UserData> =
        authRepository.loginViaGoogle(payload)
            .buildLoginFlow(userRepository, isTablet, logger)
}
