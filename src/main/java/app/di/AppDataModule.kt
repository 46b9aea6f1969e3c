/*
 * Provider methods for the app's configuration stack. A SharedPreferences-backed settings store
 * and an API-backed configuration source are combined by provideRepository into one
 * ConfigurationRepository. The other two methods build a LocalDataStore and an RtlChecker.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.config.source.SocialApi
import app.model.CountHolder
import app.model.LocalDataStore
import app.settings.storage.SettingsStore
import app.settings.storage.SharedPrefsSettingsStore
import app.util2.RtlChecker
import locale.LocaleProvider
import settings.config.ApiConfigurationSource
import settings.config.ConfigurationSource

class AppDataModule {

    fun provideLocalDataSource(
        sharedPreferences: SharedPreferences
    ): SettingsStore =
        SharedPrefsSettingsStore(sharedPreferences)

    fun provideRemoteDataSource(api: SocialApi): ConfigurationSource =
        ApiConfigurationSource(api)

    /**
     * No method here caches its result, so each call creates new instances. Two repositories from
     * separate calls do not share their in-memory state.
     */
    fun provideRepository(
        localDataSource: SettingsStore,
        remoteDataSource: ConfigurationSource
    ): ConfigurationDataSource =
        ConfigurationRepository(localDataSource, remoteDataSource)

    fun provideTimeSource(): CountHolder = LocalDataStore()


    fun provideConnectivity(
        context: Context,
    ): LocaleProvider {
        return RtlChecker(context)
    }
}
