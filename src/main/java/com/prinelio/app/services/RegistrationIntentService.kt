/*
 * Registers the device's FCM token in the background. Launcher.start enqueues the work only when
 * Play services are available. onHandleWork fetches the token, and registerToken passes it to
 * IntercomManager and WebEngage for a user with a uuid. It posts the token to the server through
 * SocialApi only when needed. The "sentTokenToServer" flag, which NotificationHelper.onNewToken
 * clears, decides whether that server call is needed.
 */
package com.prinelio.app.services

import android.app.Activity
import android.content.Intent
import androidx.core.app.JobIntentService
import app.config.source.SocialApi
import com.prinelio.app.models.PushNotificationsRegisterRequest
import com.webengage.sdk.android.WebEngage
import app.di2.FcmTokenProvider
import app.di2.PlayServicesChecker
import javax.inject.Inject
import app.prefs.PrinelioPreferences
import rx.schedulers.SubscribeObserveTransformer
import app.support.IntercomManager
import timber.log.Timber
import userdata.UserDataHelper
import io.reactivex.observers.DisposableCompletableObserver

internal class RegistrationIntentService : RegistrationBaseService() {

    @Inject
    lateinit var commonApiInterface: SocialApi

    override fun onHandleWork(intent: Intent) {
        Timber.d("start registering token")
        FcmTokenProvider().getFcmToken()
            .subscribe({ token ->
                Timber.d("Registering the token")
                registerToken(token)
            }, { Timber.e(it) })
    }

    private fun registerToken(token: String) {
        val userInfo = UserDataHelper.currentUserInfo()
        val uuid = userInfo?.uuid

        // With no current user or no uuid, the token goes nowhere, not even to IntercomManager or
        // WebEngage.
        if (uuid != null) {

            IntercomManager.sendPushToken(application, token)

            val request = PushNotificationsRegisterRequest(
                userUUID = uuid,
                token = token,
            )

            Timber.i("FCM Registration Token received")

            /**
             * send tokenId to webengage server
             */
            WebEngage.get().setRegistrationID(token)

            // The server call runs only while the flag is false and the user is not a guest. The
            // flag turns true only after registerPush completes, so a failed call is tried again
            // on the next run.
            if (!PrinelioPreferences.getBoolean("sentTokenToServer", applicationContext)
                && !UserDataHelper.isGuestUser()
            ) {

                commonApiInterface.registerPush(request)
                    .compose(SubscribeObserveTransformer<Any>())
                    .subscribeWith(object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            PrinelioPreferences.putBoolean("sentTokenToServer", true, this@RegistrationIntentService)
                        }

                        override fun onError(error: Throwable) {
                            Timber.e(error)
                        }
                    })
            }
        }
    }

    companion object Launcher {

        fun start(activity: Activity) {
            if (!PlayServicesChecker.isPlayServicesAvailable(activity)) {
                return
            }
            JobIntentService.enqueueWork(activity, RegistrationIntentService::class.java, 1001, Intent(activity, RegistrationIntentService::class.java))
        }
    }
}
