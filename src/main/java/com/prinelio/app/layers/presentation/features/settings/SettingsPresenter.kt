/*
 * Drives the settings screen: it decides whether the business registration entry is shown and runs
 * the push token flow that ends in logging out. Each operation is an Rx chain subscribed on an io
 * scheduler and observed on a computation scheduler, and errors are only logged through Timber.
 * registerCloudToken fetches the FCM token and hands it to registerPushToken, which fetches it
 * again, sends it to the API, and then tells the view to log out and go to login. Callbacks stop
 * reaching the view once the disposables are disposed.
 */
package com.prinelio.app.layers.presentation.features.settings

import app.config.source.SocialApi
import com.prinelio.app.models.PushNotificationsRegisterRequest
import corporate.GetUserCorporateData
import app.features.FeatureFlagUseCase
import app.flags.FeatureFlag
import io.reactivex.disposables.CompositeDisposable
import app.di2.FcmTokenProvider
import app.presenter.BasePresenter
import app.schedulers.DefaultSchedulerProvider
import app.schedulers.SchedulerProvider
import timber.log.Timber
import userdata.UserDataHelper

/**
 * Presenter for the settings screen; every subscription it starts is added to disposables, which
 * onDestroy hands to dispose().
 */
class SettingsPresenter(
    private val view: SettingsView,
    private val commonApi: SocialApi,
    private val myCloudInstanceId: FcmTokenProvider,
    private val getUserCorporateData: GetUserCorporateData,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val lazySchedulers: SchedulerProvider
) : BasePresenter {

    private val disposables = CompositeDisposable()

    /**
     * The feature flag is read on each call, so visibility reflects the flag's value at the moment
     * the corporate data arrives.
     */
    private fun isBusinessSettingsEntryVisible(): Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.SHOW_PRINELIO_FOR_BUSINESS_SETTINGS_ENTRY_POINT)
    }

    // The parameters are not used; the token is fetched again and the current user's id is read here.
    private fun registerPushToken(userId: String, token: String) {
        disposables.add(
            myCloudInstanceId.getFcmToken()
                    .subscribeOn(DefaultSchedulerProvider().io())
                    .observeOn(DefaultSchedulerProvider().computation())
                    .flatMapCompletable { cloudMessagingToken ->
                        commonApi.unregisterPush(
                                PushNotificationsRegisterRequest(
                                        userUUID = UserDataHelper.currentUserInfo().uuid,
                                        token = cloudMessagingToken
                                )
                        )
                                .subscribeOn(DefaultSchedulerProvider().io())
                                .observeOn(DefaultSchedulerProvider().computation())
                    }
                    .subscribe(
                            {
                                view.logout2()
                                view.navigateToLogin()
                            },
                            {
                                Timber.e(it)
                            }
                    )
        )
    }

    fun updateBusinessEntryVisibility() {
        // The entry is shown only for a non-corporate user with the flag on; for example,
        // isCorporateUser false and flag true gives true, while a corporate user gets false
        // whatever the flag is.
        disposables.add(getUserCorporateData()
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.computation())
            .subscribe(
                { userCorporate ->
                    view.setRegisterCompanyVisible(
                        !userCorporate.isCorporateUser && isBusinessSettingsEntryVisible()
                    )
                },
                { Timber.e(it) }
            ))
    }

    fun registerCloudToken() {
        disposables.add(
            myCloudInstanceId.getFcmToken()
                    .subscribeOn(DefaultSchedulerProvider().io())
                    .observeOn(DefaultSchedulerProvider().computation())
                    .subscribe(
                            {
                                registerPushToken(UserDataHelper.currentUserInfo().uuid, it)
                            },
                            {
                                Timber.e(it)
                            }
                    )
        )
    }

    override fun onDestroy() {
        disposables.dispose()
    }
}
