/*
 * Runs the post-login user setup. requestUserInfo hands the user's guest flag, email and name to
 * the crash logger. fetchUserProfile loads the profile on the io scheduler, saves it, logs the
 * user into Intercom and adds any segments to remote config. It then starts a referral lookup for
 * a first-time user who has a stored code, and a successful lookup clears that code. Errors in
 * each chain are only logged.
 */
package com.prinelio.app.views.activities.login

import android.content.SharedPreferences
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import app.config.RemoteConfig2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import app.model.LocalDataStore
import orders.data.OrderRepository
import app.order.UserProfileCall
import app.schedulers.SchedulerProvider
import app.support.CrashlyticsLogger
import app.support.IntercomManager
import timber.log.Timber
import app.user.UserInfoTask
import userdata.UserDataHelper
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class LoginViewModel(
    initialState: LoginState,
    private val getUserProfile: UserProfileCall,
    private val userInfoRequester: UserInfoTask,
    private val orderRepository: OrderRepository,
    private val sharedPreferences: SharedPreferences,
    private val lazySchedulers: SchedulerProvider,
) : BaseMvRxViewModel<LoginState>(initialState) {

    /**
     * Holds the requestUserInfo subscription, which onCleared disposes.
     */
    private var disposables = CompositeDisposable()

    private fun fetchUserReferral(referralCode: String) {
        // The lookup's result value is not read; success only clears the stored referral keys.
        orderRepository.getReferrals(referralCode)
            .subscribeOn(lazySchedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    onReferralFetched()
                }
            )
    }

    /**
     * Removing both keys in one editor means the lookup is not started again by the next profile
     * fetch, because fetchUserProfile needs a saved code.
     */
    private fun onReferralFetched() {
        sharedPreferences.edit().remove("prinelio_dynamic_referral_code")
            .remove("prinelio_dynamic_referral_name").apply()
    }

    fun requestUserInfo() {
        disposables.add(
            userInfoRequester.call()
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.computation())
                .subscribe(
                    { CrashlyticsLogger.setUser(it.isGuest, it.email, it.name) },
                    { Timber.e(it) }
                )
        )
    }
    fun fetchUserProfile() {
        getUserProfile.call()
            .subscribeOn(lazySchedulers.io())
            .map(UserProfileResponse::toUserData)
            .subscribeBy(

                onError = { Timber.e(it) },
                onSuccess = {
                    UserDataHelper.saveUserData(it)
                    val userInfo = LocalDataStore.getUserInfo()
                    IntercomManager.loginUser(userInfo)
                    it.userInfo.segments?.let { segments ->
                        RemoteConfig2.getInstance().addSegments(segments)
                    }
                    val savedReferralCode = sharedPreferences.getString(
                        "prinelio_dynamic_referral_code",
                        null
                    )
                    if (it.userInfo.totalOrderCount == 0 && it.userInfo.referredBy.isNullOrEmpty() && savedReferralCode != null) {
                        fetchUserReferral(savedReferralCode)
                    }
                },
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object : MavericksViewModelFactory<LoginViewModel, LoginState> {

        /**
         * Both factory methods delegate to the private Hilt-based factory built for
         * LoginViewModel.
         */
        override fun create(viewModelContext: ViewModelContext, state: LoginState): LoginViewModel {
            return factory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): LoginState? =
            factory.initialState(viewModelContext)

        private val factory = HiltMavericksViewModelFactory<LoginViewModel, LoginState>(LoginViewModel::class.java)
    }
}
