package settings.config

import app.config.source.SocialApi
import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single as w_2

class ApiConfigurationSource(private val api: SocialApi) : ConfigurationSource {
    /**
     * Returns api.settings directly, with no caching, mapping or fallback applied.
     */
    override fun getConfiguration(): w_2<Configuration> {
        return api.getSettings()
    }
}
