package app.features

import app.flags.FeatureFlag
import config.ConfigSource

/**
 * Reads a feature flag from the remote configuration on every call.
 */
class FeatureFlagUseCase(private val configSource: ConfigSource) {
    fun isEnabled(flag: FeatureFlag): Boolean = configSource.getBoolean(flag.key)
}
