package featureflags

import app.features.Feature2

class RemoteFeatureToggle : FeatureToggle {

    private val remoteConfig by lazy {
        com.google.firebase.remoteconfig.a_2.m()
    }

    init {
        val configSettings = no.h_2.b_2()
            .e(0)
            .c()
        remoteConfig.y(configSettings)
    }

    override fun isEnabled(feature: Feature2): Boolean {
        // The remote value is read only when i() returns 2. Otherwise the feature's own default is
        // used.
        if (remoteConfig.q(feature.key).i() == 2) {
            return remoteConfig.k(feature.key)
        }
        return feature.defaultValue()
    }
}
