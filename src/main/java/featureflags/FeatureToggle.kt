/*
 * A contract for asking whether a given feature is switched on.
 */
package featureflags

import app.features.Feature2

interface FeatureToggle {
    fun isEnabled(feature: Feature2): Boolean
}
