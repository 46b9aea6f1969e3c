/*
 * Supplies app configuration by returning the SocialApi settings call directly, with no caching or
 * mapping.
 */
package settings.config

import app.config.source.SocialApi
import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single

class ApiConfigurationSource(private val api: SocialApi) : ConfigurationSource {
    override fun getConfiguration(): Single<Configuration> {
        return api.getSettings()
    }
}
