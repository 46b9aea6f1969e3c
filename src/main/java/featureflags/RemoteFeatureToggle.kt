package featureflags

import app.features.Feature2

class RemoteFeatureToggle : FeatureToggle {

    private val remoteConfig by lazy {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
    }

    init {
        val configSettings = com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    override fun isEnabled(feature: Feature2): Boolean {
        // The remote value is read only when its source is remote (2). Otherwise the feature's own default is
        // used.
        if (remoteConfig.getValue(feature.key).source == 2) {
            return remoteConfig.getBoolean(feature.key)
        }
        return feature.defaultValue()
    }
}
