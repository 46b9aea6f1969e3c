/*
 * Drives corporate onboarding by loading three results into CorporateState: screen content parsed
 * from remote config JSON, the user's corporate data, and value meal availability for a location.
 * The remote config text is picked by HR verification and language, then parsed with Moshi and
 * stored through Mavericks execute, which records Loading, then Success or Fail. A value meal
 * result is marked corporate only when corporate data has already loaded, so loadUserCorporateData
 * must finish before checkLocationServeValue for that flag to be true. The tracking methods only
 * log analytics events and leave state unchanged.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import app.analytics.EventLogger
import app.analytics.ParameterKey
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import config.ConfigSource
import corporate.GetUserCorporateData
import io.reactivex.Single
import locale.LocaleProvider
import app.parsing.GetJsonFromRemoteConfigUseCase
import app.parsing.JsonErrorCallable
import app.schedulers.SchedulerProvider
import app.config.source.MoshiProvider
import timber.log.Timber
import app.domain.employer.CheckValueMealLocationUseCase

class CorporateOnboardingViewModel(
    initialState: CorporateState,
    private val getJsonFromRemoteConfigUseCase: GetJsonFromRemoteConfigUseCase,
    private val getUserCorporateData: GetUserCorporateData,
    private val checkLocationServeValueMealUseCase: CheckValueMealLocationUseCase,
    private val lazySchedulers: SchedulerProvider,
    private val prinelioRemoteConfigUseCase: ConfigSource,
    private val analyticLoggerUseCase: EventLogger,
    private val localizationProvider: LocaleProvider


) : BaseMvRxViewModel<CorporateState>(initialState) {


    /**
     * Key paired with the company name for getStringWithReplacements; only the HR-verified texts
     * use it, and a null company name is sent as an empty string.
     */
    private val companyNameKey = "companyName"

    fun checkLocationServeValue(
        latitude: Double?,
        longitude: Double?, locationId: String?
    ) {
        // No new request starts while the check is Loading; errors are only logged with Timber,
        // leaving locationWithValueMealInfo as it was.
        withState { state ->
            if (state.locationWithValueMealInfo is Loading) return@withState

            checkLocationServeValueMealUseCase
                .checkValueMealAvailability(
                    lat = latitude, lon = longitude, locationId
                )
                .subscribeOn(lazySchedulers.io())
                .subscribe({ locationWithValueMealInfo ->
                    setState {
                        copy(
                            locationWithValueMealInfo =
                                Success(
                                    value = locationWithValueMealInfo.copy(
                                        isCorporateUser = state.userCorporateData is Success &&
                                                state.userCorporateData.invoke()?.isCorporateUser == true
                                    )
                                )
                        )
                    }
                }, { error ->
                    Timber.e(error)
                })
        }
    }

    fun loadOnBoardingConfig(
        isHrVerified: Boolean,
        companyName: String?
    ) {
        // The returned string is the remote config text itself, not a key, and is handed straight
        // to Moshi as JSON.
        val configKey = buildRemoteConfigKey(isHrVerified, companyName)
        val moshi = MoshiProvider.createMoshi()

        // Any exception while parsing, such as malformed JSON, becomes
        // Single.error(JsonErrorCallable), so execute stores a Fail instead of the exception
        // escaping this method.
        val singleObservable: Single<CorporateOnBoardingConfig> = try {
            Single.just(moshi.adapter(CorporateOnBoardingConfig::class.java).fromJson(configKey))
        } catch (e: Exception) {
            Single.error(JsonErrorCallable)
        }

        singleObservable
            .subscribeOn(lazySchedulers.io())
            .execute { state -> copy(onBoardingScreens = state) }
    }

    fun loadUserCorporateData() {
        withState { state ->
            if (state.userCorporateData is Loading) return@withState
            getUserCorporateData
                .invoke()
                .subscribeOn(lazySchedulers.io())
                .execute {
                    copy(userCorporateData = it)
                }
        }
    }

    // Reads the onboarding screens JSON from remote config for the current language
    fun buildRemoteConfigKey(
        isHrVerified: Boolean,
        companyName: String?
    ): String {
        val companyNamePair: Pair<String, String> =
            companyNameKey to (companyName ?: "")

        // Four remote config entries are possible: HR-verified users get a text with the company
        // name filled in and others get a fixed text, each in an Arabic or English variant chosen
        // by isArabic.
        return if (isHrVerified) {
            if (localizationProvider.isArabic()) prinelioRemoteConfigUseCase.getStringWithReplacements(
                "New_Corp_onboarding_Screen_Show_AR",
                companyNamePair
            )
            else prinelioRemoteConfigUseCase.getStringWithReplacements(
                "New_Corp_onboarding_Screen_Show_EN",
                companyNamePair
            )
        } else {
            if (localizationProvider.isArabic()) prinelioRemoteConfigUseCase.getString(
                "New_Corp_not_Hr_onboarding_Screen_Show_AR"
            )
            else prinelioRemoteConfigUseCase.getString(
                "New_Corp_not_Hr_onboarding_Screen_Show_EN"
            )
        }
    }

    fun trackNextClick(isHrVerified: Boolean, pageNumber: Int, totalPages: Int) {
        // Verified users log the page number and page count; non-verified users log only the event
        // name, with no page data.
        if (isHrVerified) {
            analyticLoggerUseCase.track(
                "Action: Clicked On Next Onboarding", mapOf(
                    ParameterKey("Page Number") to pageNumber,
                    ParameterKey("Total Number Of Pages") to totalPages
                )
            )
        } else analyticLoggerUseCase.track("Action: Next - Non verified HR")
    }

    fun trackSkipClick(isHrVerified: Boolean, pageNumber: Int, totalPages: Int) {
        // Same split as trackNextClick: page data is sent only for HR-verified users.
        if (isHrVerified) {
            analyticLoggerUseCase.track(
                "Action: Clicked On Skip Onboarding", mapOf(
                    ParameterKey("Page Number") to pageNumber,
                    ParameterKey("Total Number Of Pages") to totalPages
                )
            )
        } else analyticLoggerUseCase.track("Action: Skip first screen - Non verified HR")
    }

    fun trackStartNewExperience(isHrVerified: Boolean) {
        if (isHrVerified) {
            analyticLoggerUseCase.track("Action: Clicked On Start New Experience Onboarding")
        } else analyticLoggerUseCase.track("Action: Start new experience - Non verified HR")
    }


    fun updateCampaignWalletAmount(campaignWalletAmount: Double?) {
        // Stored as given, null included; CorporateState derives isCampaignWalletAmountPositive
        // from it.
        setState { copy(campaignWalletAmount = campaignWalletAmount) }
    }

    /**
     * Lets Mavericks create this ViewModel through Hilt, which supplies the constructor
     * dependencies.
     */
    companion object : MavericksViewModelFactory<CorporateOnboardingViewModel, CorporateState>
        by HiltMavericksViewModelFactory(CorporateOnboardingViewModel::class.java)
}
