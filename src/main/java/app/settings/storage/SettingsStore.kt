package app.settings.storage

import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single

/**
 * Reads and writes the app Configuration; reads come wrapped in Single.
 */
interface SettingsStore {

    fun getConfiguration(): Single<Configuration>

    fun saveConfiguration(configuration: Configuration)

}
