package app.theme

import android.content.ComponentName
import android.content.pm.PackageManager
import app.config.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The seasonal icon's rule: a theme that the app doesn't know leaves the default launcher entry, and only it, enabled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeasonalIconTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun enabledEntries(): List<String> =
        listOf("Default", "Ramadan", "Christmas").filter {
            context.packageManager.getComponentEnabledSetting(ComponentName("com.prinelio.app", "com.prinelio.app.MainActivity$it")) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }

    private fun applyTheme(theme: String): List<String> {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("App_theme" to theme))
        AppIconSwitcher.applyTheme(context)
        return enabledEntries()
    }

    /** Remote Config is one instance for the whole run: the app's own defaults go back in. */
    @After
    fun restoreDefaults() {
        RemoteConfig.readyRemoteConfig()
    }

    @Test
    fun anUnknownThemeFallsBackToTheDefaultEntryAlone() {
        assertEquals(listOf("Christmas"), applyTheme("Christmas"))
        assertEquals(listOf("Default"), applyTheme("Easter"))
    }
}
