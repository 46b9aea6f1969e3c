/*
 * The application class sets up app-wide services when the process starts. onCreate initializes
 * Mavericks and Intercom, enables Crashlytics if configured, stores itself in AppConfig, opens the
 * ObjectBox store, records an app-start token, advances the tutorial state and installs an RxJava
 * error handler. Last, it subscribes to the process lifecycle so that the app icon theme is
 * applied whenever the whole app goes to the background. The companion returns the instance held
 * in AppConfig.
 */
package com.prinelio.app

import app.analytics.SessionStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.AppConfig
import com.airbnb.mvrx.Mavericks
import com.prinelio.datasource.local.model.MyObjectBox
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.RemoteConfig
import app.di2.Constants
import app.di2.HiltApplicationBase
import io.objectbox.BoxStore
import io.reactivex.exceptions.UndeliverableException
import javax.inject.Inject
import app.prefs.AppPreferences
import app.prefs.PrinelioPreferences
import app.config.source.SocialApi
import startup.AppInitializer
import app.support.AdjustLifecycleCallbacks
import app.support.CrashlyticsActivityCallbacks
import app.support.IntercomManager
import app.theme.AppIconSwitcher
import app.util2.TutorialState
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

class prinelioApplication : HiltApplicationBase(), LifecycleEventObserver {
    @Inject lateinit var appComponent: SocialApi
    @Inject lateinit var prineLioAnalytics: SessionStore

    val analytics: SessionStore
        get() = prineLioAnalytics

    private fun updateTutorialState() {
        // ## FINITE STATE MACHINE Tutorial State
        val state = TutorialState.getState(this)
        // TOGGLE_SWITCHED always moves to APP_STARTED_AFTER_SWITCH. Otherwise, if the delivery
        // tutorials preference is true, NEVER_SHOWN advances to SHOWN_ONCE, and any other state
        // stays unchanged.
        if (TutorialState.TOGGLE_SWITCHED == state) {
            TutorialState.setState(this, TutorialState.APP_STARTED_AFTER_SWITCH)
        } else if (AppPreferences.getBoolean("prinelio_tutorials_delivery", this)) {
            if (TutorialState.NEVER_SHOWN == TutorialState.getState(this)) {
                TutorialState.setState(this, TutorialState.SHOWN_ONCE)
            }
        }
    }

    private fun trackAppStart() {
        prineLioAnalytics.setToken("App Start")
    }

    override fun initDatabase() {
        val previousDatabaseVersion: Int =
            PrinelioPreferences.getInt("prinelio_database_version", 0, this)
        // A stored version of 0, which is also the default when nothing is saved, wipes every
        // ObjectBox file before the store is built. The version is then written as 1, so the wipe
        // runs once unless the preference is cleared.
        if (previousDatabaseVersion < 1) {
            BoxStore.deleteAllFiles(this, null)
        }
        PrinelioPreferences.putInt("prinelio_database_version", 1, this)

        boxStore = MyObjectBox.builder().androidContext(this)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        Mavericks.initialize(this)
        IntercomManager.initialize(this)

        if (Constants.CRASHLYTICS_ENABLED) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        }

        // The companion getters cast AppConfig.instance, so any call to them before this
        // assignment fails.
        AppConfig.instance = this

        initDatabase()

        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        trackAppStart()

        updateTutorialState()

        registerActivityLifecycleCallbacks(CrashlyticsActivityCallbacks())

        // Only UndeliverableException is passed on to Timber.e; other throwables are dropped by this
        // handler.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                Timber.e(e)
            }
        }
        RemoteConfig.readyRemoteConfig()

        AppInitializer.initialize(this, false)

        // ProcessLifecycleOwner sends ON_STOP only when the app's last activity stops, not for
        // each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            AppIconSwitcher.applyTheme(this)
        }
    }

    companion object {
        /**
         * The JvmName annotations keep these property getters from clashing on the JVM with the
         * static getInstance and getApplicationInstance methods below.
         */
        @get:JvmName("instanceProperty")
        val instance: prinelioApplication
            get() = AppConfig.instance as prinelioApplication

        @get:JvmName("applicationInstanceProperty")
        val applicationInstance: prinelioApplication
            get() = instance

        @JvmStatic
        fun getInstance(): prinelioApplication = instance

        @JvmStatic
        fun getApplicationInstance(): prinelioApplication = instance

        @JvmStatic
        fun analytics(): SessionStore = instance.analytics
    }
}
