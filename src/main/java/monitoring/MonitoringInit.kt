/*
 * Starts crash, error and ANR reporting tools, each gated by its own CrashReportToggles toggle
 * whose value is delivered to a callback. Enabling crash reporting also checks the CrashShield and
 * ThreadCheck toggles to decide whether to start crash shielding and thread checking.
 */
package monitoring

import app.anr.AnrReporter
import app.bridge.CrashReportToggles
import app.crash.CrashReportLogger
import app.crashshield.CrashShield
import app.errors.ErrorReporter
import app.executors.AppExecutors
import app.threadcheck.ThreadChecker

object MonitoringInit {
    @JvmStatic
    fun initMonitoring() {
        // Calls from any other thread return without registering observers, so this must run on
        // the main thread to have any effect.
        if (!AppExecutors.isMainThread()) return

        CrashReportToggles.observe(CrashReportToggles.Toggle.CrashReport) {
            initCrashTools(it)
        }

        CrashReportToggles.observe(CrashReportToggles.Toggle.ErrorReport) {
            initErrorReporting(it)
        }

        CrashReportToggles.observe(CrashReportToggles.Toggle.AnrReport) {
            initAnrReporting(it)
        }
    }

    // region Monitoring tools control

    private fun initCrashTools(enabled: Boolean) {
        // A false value does nothing here, so tools already started are not stopped.
        if (enabled) {
            CrashReportLogger.start()
            // CrashShieldInit.start runs before CrashShield.install, and both run only if the
            // CrashShield toggle is enabled when this callback runs.
            if (CrashReportToggles.isEnabled(CrashReportToggles.Toggle.CrashShield)) {
                CrashShieldInit.start()
                CrashShield.install()
            }
            if (CrashReportToggles.isEnabled(CrashReportToggles.Toggle.ThreadCheck)) ThreadChecker.start()
        }
    }

    private fun initErrorReporting(enabled: Boolean) {
        if (enabled) {
            ErrorReporter.start()
        }
    }

    private fun initAnrReporting(enabled: Boolean) {
        if (enabled) {
            AnrReporter.start()
        }
    }

    //endregion
}
