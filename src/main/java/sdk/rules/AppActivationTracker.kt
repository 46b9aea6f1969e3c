/*
 * Turns on per-activity rule tracking, working off the calling thread. scheduleActivationCheck
 * hands runActivationCheck to the executor returned by z_2.t(). When jg.a_2.f.h is false for the
 * context, that check loads a rules string from v_2.n's result into EventRuleStore and sets
 * isEnabled. trackActivity starts ActivityRuleTracker only when that flag is set and at least one
 * rule is stored. Each entry point returns early when a_2.d reports the class, and hands any
 * Throwable to a_2.b instead of rethrowing it.
 */
package sdk.rules

import android.app.Activity
import app.bridge.o0_2
import app.bridge.v_2
import og.a_2
import sf.z_2

object AppActivationTracker {
    private val TAG = AppActivationTracker::class.java.canonicalName
    /**
     * Set only by runActivationCheck, so trackActivity does nothing until that check has run.
     */
    private var isEnabled = false

    @JvmStatic
    fun scheduleActivationCheck() {
        if (a_2.d(AppActivationTracker::class.java)) {
            return
        }
        try {
            try {
                // An Exception raised while handing off the task goes to o0_2.d0, and any other
                // Throwable reaches the outer catch.
                z_2.t().execute { runActivationCheck() }
            } catch (e: Exception) {
                o0_2.d0(TAG, e)
            }
        } catch (t: Throwable) {
            a_2.b(t, AppActivationTracker::class.java)
        }
    }

    @JvmStatic
    private fun runActivationCheck() {
        if (a_2.d(AppActivationTracker::class.java)) {
            return
        }
        try {
            val context = z_2.l()
            if (!jg.a_2.f.h(context)) {
                loadServerRules()
                // The flag is set even when no rules were parsed, which is why trackActivity also
                // checks that the store is non-empty.
                isEnabled = true
            }
        } catch (t: Throwable) {
            a_2.b(t, AppActivationTracker::class.java)
        }
    }

    @JvmStatic
    fun trackActivity(activity: Activity) {
        if (a_2.d(AppActivationTracker::class.java)) {
            return
        }
        try {
            try {
                if (isEnabled && !EventRuleStore.copyInstances().isEmpty()) {
                    ActivityRuleTracker.startTracking(activity)
                }
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            a_2.b(t, AppActivationTracker::class.java)
        }
    }

    private fun loadServerRules() {
        if (a_2.d(this)) {
            return
        }
        try {
            val settings = v_2.n(z_2.m(), false)
            settings?.let {
                // A null rules string returns before updateRules, so the existing rules are kept.
                val rulesFromServer = it.f() ?: return
                EventRuleStore.updateRules(rulesFromServer)
            }
        } catch (t: Throwable) {
            a_2.b(t, this)
        }
    }
}
