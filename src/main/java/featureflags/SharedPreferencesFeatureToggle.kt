/*
 * Answers feature checks from a private preferences store. It reads each feature's boolean under
 * the feature's key and falls back to the feature's default value.
 */
package featureflags

import android.content.Context
import android.content.SharedPreferences
import app.features.Feature2

class SharedPreferencesFeatureToggle(
    private val preferences: SharedPreferences,
    private val debugBuild: Boolean
) : FeatureToggle {

    constructor(
        applicationContext: Context,
        debugBuild: Boolean
    ) : this(
        preferences = applicationContext.getSharedPreferences(
            FEATURE_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        ),
        debugBuild = debugBuild
    )

    /**
     * Outside debug builds this always returns false, even for features whose default is true, and
     * the store is not read.
     */
    override fun isEnabled(feature: Feature2): Boolean =
        debugBuild && preferences.getBoolean(feature.key, feature.defaultValue())

    private companion object {
        private const val FEATURE_PREFERENCES_NAME = "prinelio.runtime.featureflags"
    }
}
