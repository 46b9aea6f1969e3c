/*
 * Fetches a verification token for signed-in users and then logs them in through IntercomManager.
 * onHandleWork reads the user info and skips guests and users whose intercomHash is already set.
 * For everyone else it runs buildIntercomHash, which stores the token with
 * UserDataHelper.setDeviceToken before calling loginUser. Launcher.start enqueues the work.
 */
package com.prinelio.app.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.config.source.ProfileService
import io.reactivex.Completable
import javax.inject.Inject
import app.model.LocalDataStore
import app.support.IntercomManager
import timber.log.Timber
import app.di5.DataSources
import userdata.UserDataHelper

class IntercomHashService : IntercomBaseService() {

    @Inject
    lateinit var userApiInterface: ProfileService

    @Inject
    lateinit var userRepository: DataSources

    override fun onHandleWork(intent: Intent) {
        userRepository.getUserInfo()
            .flatMapCompletable {
                if (!it.isGuest && it.intercomHash == null) {
                    buildIntercomHash()
                } else {
                    Completable.complete()
                }
            }
            .subscribe({ }, { Timber.e(it) })
    }

    private fun buildIntercomHash(): Completable {
        return userApiInterface.getIntercomVerificationToken()
            .map { it.removeSurrounding("\"") }
            .doOnSuccess {
                UserDataHelper.setDeviceToken(it)
                IntercomManager.loginUser(LocalDataStore.getUserInfo())
            }
            .ignoreElement()
    }

    companion object Launcher {

        fun start(context: Context) {
            JobIntentService.enqueueWork(context, IntercomHashService::class.java, 1003, Intent(context, IntercomHashService::class.java))
        }
    }
}
