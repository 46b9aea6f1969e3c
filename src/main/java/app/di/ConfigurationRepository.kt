/*
 * Serves the configuration. The first successful call fetches it remotely, records it in memory
 * and saves it locally. Later calls read it from the local store.
 */
package app.di

import app.settings.storage.SettingsStore
import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single
import settings.config.ConfigurationSource

internal class ConfigurationRepository(
    private val localDataSource: SettingsStore,
    private val remoteDataSource: ConfigurationSource
) : ConfigurationDataSource {

    private var cachedConfiguration: Configuration? = null

    /**
     * cachedConfiguration only decides which branch runs. A failed remote Single leaves it null,
     * so the next call asks the remote source again.
     */
    override fun getConfiguration() = if (cachedConfiguration == null) {
        getAndSaveRemoteConfiguration()
    } else {
        localDataSource.getConfiguration()
    }

    override fun saveConfiguration(configuration: Configuration) {
        localDataSource.saveConfiguration(configuration)
    }

    private fun getAndSaveRemoteConfiguration(): Single<Configuration> {
        return remoteDataSource.getConfiguration()
            .doOnSuccess { cachedConfiguration = it }
            .doOnSuccess { localDataSource.saveConfiguration(it) }
    }
}
