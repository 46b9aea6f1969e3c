/*
 * Switches which of three MainActivity components is enabled, based on the remote config value
 * App_theme. applyTheme reads that value, maps it to an AppTheme, and calls the two private
 * helpers, which change component state through the package manager. Both helpers build the
 * ComponentName from a fixed package string rather than from context.packageName.
 */
package app.theme

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.config.RemoteConfig

object AppIconSwitcher {


    /**
     * Marks the component disabled; DONT_KILL_APP asks the system not to stop the running app
     * because of the change.
     */
    private fun disableActivity(context: Context, activityName: String) {
        val packageName = "com.prinelio.app"
        val component = ComponentName(packageName, activityName)
        context.packageManager.setComponentEnabledSetting(
            component,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }


    /**
     * Mirror of disableActivity with the enabled state. Each branch calls it before disabling the
     * other two, so no point between the calls leaves all three disabled.
     */
    private fun enableActivity(context: Context, activityName: String) {
        val packageName = "com.prinelio.app"
        val component = ComponentName(packageName, activityName)
        context.packageManager.setComponentEnabledSetting(
            component,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }


    // Enables the launcher activity matching the configured theme and disables the others
    fun applyTheme(context: Context) {
        val thme = RemoteConfig.getString("App_theme")
        // fromLabel returns DEFAULT for an unknown or empty value, so one of the three branches
        // always runs; for example "Easter" enables MainActivityDefault and disables the other
        // two.
        when (AppTheme.Companion.fromLabel(thme)) {
            AppTheme.DEFAULT -> {
                enableActivity(
                    context,
                    "com.prinelio.app.MainActivityDefault"
                )
                disableActivity(context, "com.prinelio.app.MainActivityRamadan")
                disableActivity(context, "com.prinelio.app.MainActivityChristmas")
            }

            AppTheme.RAMADAN -> {
                enableActivity(
                    context,
                    "com.prinelio.app.MainActivityRamadan"
                )
                disableActivity(context, "com.prinelio.app.MainActivityDefault")
                disableActivity(context, "com.prinelio.app.MainActivityChristmas")
            }

            AppTheme.CHRISTMAS -> {
                enableActivity(
                    context,
                    "com.prinelio.app.MainActivityChristmas"
                )
                disableActivity(context, "com.prinelio.app.MainActivityDefault")
                disableActivity(context, "com.prinelio.app.MainActivityRamadan")
            }
        }
    }
}
