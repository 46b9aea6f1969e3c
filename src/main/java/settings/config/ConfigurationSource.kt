package settings.config

import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single as w_2

interface ConfigurationSource {
    fun getConfiguration(): w_2<Configuration>
}
