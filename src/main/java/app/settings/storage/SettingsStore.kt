package app.settings.storage

import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single as w_2

/**
 * Reads and writes the app Configuration; reads come wrapped in w_2.
 */
interface SettingsStore {

    fun getConfiguration(): w_2<Configuration>

    fun saveConfiguration(configuration: Configuration)

}
