/*
 * Abstracts where the app's Configuration comes from, as a one-value Rx stream.
 */
package settings.config

import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single

interface ConfigurationSource {
    fun getConfiguration(): Single<Configuration>
}
