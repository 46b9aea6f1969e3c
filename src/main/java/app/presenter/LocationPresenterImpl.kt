/*
 * Runs the startup flow of a location screen. It checks for a saved access token, then loads
 * lookups and the user profile, and waits for both user info and a detected location before
 * choosing what the view shows. combineLatest joins the three streams, so nothing is handled until
 * lookups and the profile have finished and user info and a location result have each emitted.
 * State is shared through SharedPreferences keys, which are written by saveLookups,
 * saveNewLocation and handleManualLocation and read back at startup. The init block must run the
 * schema check before start reads the stored lookups version.
 */
package app.presenter

import android.content.SharedPreferences
import android.location.Location
import app.config.RemoteConfig
import app.config.RemoteConfig2
import app.config.source.SocialApi
import app.di5.DataSources
import app.errors.SilentWrappedException
import app.errors.SimpleException
import app.errors.ThrowableWrapperException
import app.model.DataStoreHelper
import app.model.LocalDataStore
import app.schedulers.SchedulerProvider
import app.support.CrashlyticsLogger
import app.support.IntercomManager
import app.user.UserInfoTask
import app.user.session.LocationSaver
import app.user.session.RecentLocationsPruner
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.app.models.LocateMeResponseWrapper
import com.prinelio.app.models.LookupsResponse
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.error.NoInternetConnectionError
import com.prinelio.datasource.remote.model.others.LookupsRequestBody
import com.prinelio.datasource.remote.model.user.UserData
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import userdata.UserDataHelper
import java.util.concurrent.TimeUnit

class LocationPresenterImpl(
    private val view: LocationView,
    private val prefs: SharedPreferences,
    private val locationSubject: BehaviorSubject<Location>,
    private val resetRecentLocationsUseCase: RecentLocationsPruner,
    private val userRepository: DataSources,
    private val userInfoRequester: UserInfoTask,
    private val commonApiInterface: SocialApi,
    private val lazySchedulers: SchedulerProvider,
    private val saveUserLocation: LocationSaver
) : ScreenPresenter {
    /**
     * Holds the subscriptions made in loadStartupData and refresh. onDestroy disposes them;
     * anything added after that is disposed at once by RxJava.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Read once at construction. It chooses between handleManualLocation and handleLocateResult,
     * and it sets the timeout used in getLocationStream.
     */
    private val newLaunchSequence: Boolean = RemoteConfig.getBooleanConfig("New_Launch_Sequence")

    /**
     * Picks one of four outcomes from two checks: whether the user already has a zone, and whether
     * detection succeeded. With no zone, a successful detection adopts the detected zone, and a
     * failed one shows the error and the city selector. With a zone, a success goes through
     * saveNewLocation, and a failure just shows the stored area and zone.
     */
    private fun handleLocateResult(info: UserInfo, wrapper: LocateMeResponseWrapper) {
        if (info.zone.getTarget() == null) {
            if (wrapper.isGetLocationSuccess) {
                useLocationZone(wrapper)
            } else {
                // Failed wrappers are built only by onErrorReturn in getLocationStream, which
                // always sets throwable.
                view.showError(wrapper.throwable!!);
                view.showCitySelector()
            }
        } else {
            if (wrapper.isGetLocationSuccess) {
                saveNewLocation(info, wrapper)
            } else {
                showAreaAndZone(info.area.getTarget(), info.zone.getTarget())
            }
        }
    }

    /**
     * Used under the new launch sequence. The user counts as located when a zone exists and at
     * least one of these holds: a saved latitude, a delivery address uuid, or the manual-selection
     * flag. Otherwise the view goes home, and the city selector is never shown.
     */
    private fun handleManualLocation(info: UserInfo, wrapper: LocateMeResponseWrapper) {
        val hasLocationData: Boolean = info.zone.getTarget() != null
            && (prefs.getString("prinelio_user_latitude", null) != null
            || prefs.getString("prinelio_delivery_address_uuid", null) != null
            || prefs.getBoolean(
            "prinelio_user_prefer_manual_location_selection",
            false
        ))
        if (hasLocationData) {
            // Clears the manual-selection preference every time a located user passes through
            // here.
            prefs.edit().putBoolean(
                "prinelio_user_prefer_manual_location_selection",
                false
            ).apply()
            if (wrapper.isGetLocationSuccess) {
                saveNewLocation(info, wrapper)
            } else {
                showAreaAndZone(info.area.getTarget(), info.zone.getTarget())
            }
        } else {
            view.navigateHome()
        }
    }

    /**
     * Runs before start, so when the stored schema is old, start reads a null lookups version.
     */
    init {
        migrateLookupsSchema()
    }

    /**
     * Called with the zones from a fresh lookups response, before saveLookupsIfPresent writes them
     * to the store.
     */
    private fun cacheZones(zones: List<Zone>) {
        resetRecentLocationsUseCase.pruneRecentLocations(zones)
    }

    private fun showAreaAndZone(area: Area, zone: Zone) {
        view.setLocation(area, zone)
        view.showMessage(area.name)
    }

    /**
     * In loadStartupData this runs only when the zone is null, so there it saves whenever a zone
     * id is stored in preferences.
     */
    private fun buildLocationCompletable(userInfo: UserInfo): Completable {
        val zoneId: String? = readSavedZoneId()
        val hasLocationData: Boolean = userInfo.zone.getTarget() != null
            && userInfo.area.getTarget() != null
            && userInfo.city.getTarget() != null

        // Saves from the stored zone id only when user info lacks a zone, area or city. Otherwise
        // nothing is saved, and the handler gets the user info as it is.
        return if (!hasLocationData && zoneId != null) {
            saveUserLocation(zoneId)
        } else {
            Completable.complete()
        }
    }

    /**
     * Wipes the whole DataStoreHelper store before writing, so lookups are replaced rather than
     * merged. The caller has already checked that lookups is non-null, so the !! cannot fail when
     * called from saveLookupsIfPresent.
     */
    private fun saveLookups(response: LookupsResponse) {
        val lookups = response.lookups
        Logger.info("Saving Lookups...")
        DataStoreHelper.removeAllData()
        DataStoreHelper.saveFeatures(lookups!!.features)
        DataStoreHelper.saveCities(lookups.cities)
        DataStoreHelper.saveAreas(lookups.areas)
        DataStoreHelper.saveZones(lookups.zones)
        DataStoreHelper.saveTagsKindZero(lookups.deliveryCategories)
        DataStoreHelper.saveTagsKindOne(lookups.dineOutCategories)
        DataStoreHelper.saveTagsKindTwo(lookups.moods)
        prefs.edit().putString("lookups version", response.version).apply()
        // The value 5 matches the threshold in migrateLookupsSchema, so a completed save stops the
        // next launch from clearing the version.
        prefs.edit().putInt("schema_version", 5).apply()
        prefs.edit().putBoolean("lookups_saved", true).apply()
    }

    /**
     * Both branches use the same schedulers, so downstream threading is the same whether or not
     * there was data to save.
     */
    private fun saveLookupsIfPresent(lookups: LookupsResponse): CompletableSource {
        return if (lookups.lookups != null) {
            Completable.fromAction { saveLookups(lookups) }
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.main())
        } else {
            Completable.complete()
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.main())
        }
    }

    /**
     * Guests are only signed in by uuid. Other users get their full data saved, and their segments
     * are passed to RemoteConfig2 when present. In both cases Intercom login reads user info back
     * from LocalDataStore after the local write.
     */
    private fun saveUserData(isGuest: Boolean, userData: UserData): Completable {
        return Completable.fromAction {
            if (isGuest) {
                UserDataHelper.signIn(userData.userInfo.uuid)
                IntercomManager.loginUser(LocalDataStore.getUserInfo())
            } else {
                UserDataHelper.saveUserData(userData)
                IntercomManager.loginUser(LocalDataStore.getUserInfo())
                val segments: Map<String, String>? = userData.userInfo.segments
                if (segments != null) {
                    RemoteConfig2.getInstance().addSegments(segments)
                }

            }
        }
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.main())
    }

    private fun useLocationZone(wrapper: LocateMeResponseWrapper) {
        // Fire and forget: the save is not awaited, its errors are only logged, and the view is
        // updated at once on the next line.
        saveUserLocation(wrapper.location!!.zone!!.uuid).subscribe({}, { t: Throwable -> Logger.error(t) })
        showAreaAndZone(wrapper.location!!.area!!, wrapper.location!!.zone!!)
    }

    /**
     * Compares zone uuids only. When they differ, the detected area, zone and coordinates go into
     * the new_location preference keys while the view keeps showing the stored location. When
     * myLatLng is null, Kotlin's toString on a null Double stores the text "null".
     */
    private fun saveNewLocation(info: UserInfo, wrapper: LocateMeResponseWrapper) {
        val currentLocationUuid: String = info.zone.getTarget().uuid
        val newLocationUuid: String = wrapper.location!!.zone!!.uuid
        val noNewLocationDetected: Boolean = currentLocationUuid == newLocationUuid

        if (noNewLocationDetected) {
            showAreaAndZone(info.area.getTarget(), info.zone.getTarget())
        } else {
            val area = wrapper.location!!.area!!
            val zone = wrapper.location!!.zone!!
            val myLatLng: com.google.android.gms.maps.model.LatLng? = wrapper.myLatLng
            prefs.edit()
                .putString(
                    "prinelio_user_new_location_area", area.uuid
                )
                .putString(
                    "prinelio_user_new_location_zone", zone.uuid
                )
                .putString(
                    "prinelio_user_new_location_latitude",
                    myLatLng?.latitude.toString()
                )
                .putString(
                    "prinelio_user_new_location_longitude",
                    myLatLng?.longitude.toString()
                )
                .putString(
                    "prinelio_user_new_location_area_checkout_screen",
                    wrapper.location!!.area!!.uuid
                )
                .putString(
                    "prinelio_user_new_location_zone_checkout_screen",
                    wrapper.location!!.zone!!.uuid
                )
                .apply()
            // Deliberately shows the current area and zone; the detected one is only written to
            // preferences above.
            showAreaAndZone(info.area.getTarget(), info.zone.getTarget())
        }
    }

    /**
     * Resolves a chain from the zone uuid: the zone, then its area, then that area's city. This
     * needs lookups to be in DataStoreHelper already. Latitude and longitude come from preferences
     * and may be null.
     */
    private fun saveUserLocation(zoneUUID: String): Completable {
        val zone = DataStoreHelper.findZoneByName(zoneUUID)
        val area: Area = DataStoreHelper.findAreaByName(zone.area.getTarget().uuid)
        val city: City = DataStoreHelper.findCityByName(area.city.getTarget().uuid)
        val latitude: String? = prefs.getString("prinelio_user_latitude", null)
        val longitude: String? = prefs.getString("prinelio_user_longitude", null)
        return saveUserLocation.saveLocation(city, area, zone, latitude, longitude)
    }

    private fun refreshLoggedInState(loggedIn: Boolean) {
        // Blocks the calling thread until the current zone is known. The dialog is hidden only
        // when there is a zone and the user is signed in.
        val hasZone: Boolean = userRepository.getCurrentZone().blockingGet() != null

        if (hasZone && loggedIn) {
            view.hideDialog()
        }
    }

    /**
     * True when user info has a zone, or when a zone id is saved in preferences even though user
     * info has none.
     */
    private fun userHasZone(): Single<Boolean> {
        return userRepository.fetchUserInfo().map { userLocal ->
            (userLocal.zone.getTarget() != null || readSavedZoneId() != null)
        }
    }

    /**
     * combineLatest emits only after every source has emitted once, and refreshLookups emits only
     * after lookups and the profile are saved, so the handlers always see fresh lookups. Each
     * later emission from user info or location produces a new pair and runs the handler again.
     */
    private fun loadStartupData(isGuest: Boolean, lookupsVersion: String?) {
        disposables.add(
            Observable.combineLatest<Unit, UserInfo, LocateMeResponseWrapper, Pair<UserInfo, LocateMeResponseWrapper>>(
                refreshLookups(isGuest, lookupsVersion),
                getUserInfoStream(),
                getLocationStream(),
                { _: Unit, userInfo: UserInfo, locateMeWrapper: LocateMeResponseWrapper ->
                    Pair(
                        userInfo,
                        locateMeWrapper
                    )
                }
            )
                .flatMap { responsePair: Pair<UserInfo, LocateMeResponseWrapper> ->
                    val userInfo: UserInfo = responsePair.first
                    // With no zone, any stored zone id is saved first, and user info is then
                    // fetched again so the handler sees the saved zone.
                    val hasNoZone: Boolean = userInfo.zone.getTarget() == null

                    if (hasNoZone) {
                        buildLocationCompletable(userInfo)
                            .andThen(userRepository.fetchUserInfo())
                            .map { newUserInfo: UserInfo ->
                                Pair(
                                    newUserInfo,
                                    responsePair.second
                                )
                            }
                            .toObservable()
                            .switchIfEmpty(Observable.just(responsePair))
                    } else {
                        Observable.just(responsePair)
                    }
                }
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.main())
                .doOnSubscribe { view.showLoading() }
                .doFinally { view.onCancel() }
                .subscribe(
                    { pair: Pair<UserInfo, LocateMeResponseWrapper> ->
                        val info: UserInfo = pair.first
                        val wrapper: LocateMeResponseWrapper = pair.second
                        // Chooses the handler by the flag captured at construction.
                        if (newLaunchSequence) {
                            handleManualLocation(info, wrapper)
                        } else {
                            handleLocateResult(info, wrapper)
                        }
                    },
                    { e: Throwable ->
                        view.showError(e)
                        // Only lookup, profile and user-info failures reach this point, because
                        // getLocationStream turns its errors into failed wrappers.
                        Logger.error(e)
                    }
                )
        )
    }

    /**
     * Runs the two in sequence: the profile is fetched only after lookups complete, and an error
     * in either skips what follows. A single Unit is emitted at the end so that combineLatest has
     * a value.
     */
    private fun refreshLookups(isGuest: Boolean, lookupsVersion: String?): Observable<Unit> {
        return getLookupsStream(lookupsVersion)
            .andThen(getUserProfileStream(isGuest))
            .andThen(Observable.just(Unit))
    }

    private fun migrateLookupsSchema() {
        val cachedSchema = prefs.getInt("schema_version", 0)
        // The default of 0 means a missing schema version also clears the stored lookups version.
        if (cachedSchema < 5) {
            prefs.edit().putString("lookups version", null).apply()
        }
    }

    private fun readSavedZoneId(): String? {
        return prefs.getString("prinelio_user_zone_id", null)
    }

    private fun getUserInfoStream(): Observable<UserInfo> {
        return userRepository.getUserInfo()
    }

    /**
     * Under the old sequence, a user with no zone waits on locationSubject with no time limit.
     * Every other case races the subject against a timer: 800 ms for a zone-less user under the
     * new sequence, 2000 ms when a zone exists. Because it is a BehaviorSubject, a location it
     * already holds is emitted at once and wins the race.
     */
    private fun getLocationStream(): Observable<LocateMeResponseWrapper> {
        return userHasZone()
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.main())
            .toObservable()
            .switchMap { userHasZone: Boolean ->
                if (RemoteConfig.getBooleanConfig("New_Launch_Sequence")) {
                    // This branch reads the remote flag again rather than using the field.
                    view.showLocationError()
                } else {
                    view.setSaveEnabled(userHasZone.not())
                }
                if (userHasZone.not() && !newLaunchSequence) {
                    locationSubject
                } else {
                    val delayMs: Long = if (userHasZone.not() && newLaunchSequence) {
                        800L
                    } else {
                        2000L
                    }
                    // Fails the stream if no location arrives before the delay ends
                    locationSubject.ambWith(
                        Observable.timer(
                            delayMs,
                            TimeUnit.MILLISECONDS
                        )
                            .map { throw SimpleException() })
                }
            }
            .flatMap { location: Location ->
                commonApiInterface.detectLocation(location.getLatitude(), location.getLongitude())
                    .subscribeOn(lazySchedulers.io())
                    .map { locateMeResponse: LocateMeResponse ->
                        if (locateMeResponse.isMissingInfo()) {
                            // A response missing information becomes a failed wrapper through
                            // onErrorReturn below.
                            throw SimpleException()
                        }
                        locateMeResponse
                    }
                    .toObservable()
            }
            .map { locateMeResponse: LocateMeResponse ->
                val myLatLng: LatLng? =
                    locationSubject.value?.latitude?.let { latitude ->
                        locationSubject.value?.longitude?.let { longitude ->
                            LatLng(latitude, longitude)
                        }
                    }
                // The coordinates come from the subject's current value, which may differ from the
                // location sent to detectLocation. They are null if the subject holds nothing.
                LocateMeResponseWrapper(myLatLng, locateMeResponse)
            }
            .onErrorReturn { throwable: Throwable -> LocateMeResponseWrapper(throwable = throwable) }
    }

    /**
     * Fetches the profile, shows it, then saves it. A NoInternetConnectionError is shown as it is;
     * any other error is wrapped in SilentWrappedException before being shown. The error still
     * propagates and ends refreshLookups.
     */
    private fun getUserProfileStream(isGuest: Boolean): Completable {
        return userRepository.fetchUserProfile()
            .subscribeOn(lazySchedulers.io())
            .map(UserProfileResponse::toUserData)
            .doOnSuccess { userData: UserData -> view.showUser(userData) }
            .flatMapCompletable { userData: UserData -> saveUserData(isGuest, userData) }
            .doOnError { t: Throwable ->
                if (t is NoInternetConnectionError) {
                    view.showError(t)
                } else {
                    view.showError(SilentWrappedException(t))
                }
            }
    }

    /**
     * observeOn comes before doOnSuccess, so pruning runs on the main scheduler while saving runs
     * on io. Passing the stored version lets the response come back without lookups, in which case
     * nothing is pruned or saved. A NoInternetConnectionError is shown as it is; other errors are
     * wrapped in ThrowableWrapperException.
     */
    private fun getLookupsStream(lookupsVersion: String?): Completable {
        return userRepository.fetchLookups(LookupsRequestBody(lookupsVersion))
            .subscribeOn(lazySchedulers.io())
            .observeOn(lazySchedulers.main())
            .doOnSuccess { lookupsResponse: LookupsResponse ->
                if (lookupsResponse.lookups != null) {
                    cacheZones(lookupsResponse.lookups.zones)
                }
            }
            .flatMapCompletable { lookups: LookupsResponse -> saveLookupsIfPresent(lookups) }
            .doOnError { t: Throwable ->
                if (t is NoInternetConnectionError) {
                    view.showError(t)
                } else {
                    view.showError(ThrowableWrapperException(t))
                }
            }
    }

    override fun onDestroy() {
        disposables.dispose()
    }

    override fun start() {
        // Blocks the calling thread until the guest status is known.
        val isGuestBlocking: Boolean = userRepository.isGuest().blockingGet()
        val lookupsVersion: String? = prefs.getString("lookups version", null)
        // A token that is missing, empty or only whitespace counts as signed out.
        val isSignedIn: Boolean = (prefs.getString(
            "prinelio_access_token",
            ""
        ) ?: "").trim().isNotEmpty()

        // Runs before the sign-in check, so the dialog logic applies to both paths.
        refreshLoggedInState(isSignedIn)

        if (isSignedIn.not()) {
            // Signed-out users get the account menu, and no startup data is loaded.
            view.showAccountMenu()
            return
        }

        // These view calls happen before loading starts; showLoading follows when the stream is
        // subscribed.
        view.showNoNetwork()
        view.showLocationPicker()
        loadStartupData(isGuestBlocking, lookupsVersion)
    }

    /**
     * Fetches user info again only to set the crash-reporting user; errors are logged and not
     * shown.
     */
    override fun refresh() {
        disposables.add(
            userInfoRequester.call()
                .subscribeOn(lazySchedulers.io())
                .observeOn(lazySchedulers.main())
                .subscribe(
                    { info: UserInfo -> CrashlyticsLogger.setUser(info.isGuest, info.email, info.name) },
                    { t: Throwable ->
                        Logger.error(t)
                    }
                )
        )
    }
}
