/*
 * Keeps the three Android settings of a Configuration in SharedPreferences under fixed keys, which
 * getConfiguration and saveConfiguration must spell the same way.
 */
package app.settings.storage

import android.content.SharedPreferences
import com.prinelio.app.layers.entities.settings.AndroidSetting
import com.prinelio.app.layers.entities.settings.Configuration
import io.reactivex.Single

class SharedPrefsSettingsStore(sharedPreferences: SharedPreferences) : SettingsStore {

    private val prefs = sharedPreferences

    /**
     * Preferences are read when this method is called, not on subscription, because Single.just
     * receives an already built value; absent keys yield 30, 15 and false.
     */
    override fun getConfiguration(): Single<Configuration> {
        return Single.just(
            Configuration(
                android = AndroidSetting(
                    basketCompactInterval = prefs.getInt("prinelio_basket_compact_refresh", 30),
                    basketSummaryInterval = prefs.getInt("prinelio_group_summary_refresh", 15),
                    ramadanEnabled = prefs.getBoolean("prinelio_ramadan_enabled", false),
                )
            )
        )
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later getConfiguration already sees the new values.
     */
    override fun saveConfiguration(configuration: Configuration) {
        prefs.edit()
            .putInt("prinelio_basket_compact_refresh", configuration.android.basketCompactInterval)
            .putInt("prinelio_group_summary_refresh", configuration.android.basketSummaryInterval)
            .putBoolean("prinelio_ramadan_enabled", configuration.android.ramadanEnabled)
            .apply()
    }
}
