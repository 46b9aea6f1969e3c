package settings.config

import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single as w_2

interface ConfigurationSource {
    /**
     * The value inside the returned w_2 is nullable, so a configuration may be absent.
     */
    fun getConfiguration(): w_2<Configuration?>
}
