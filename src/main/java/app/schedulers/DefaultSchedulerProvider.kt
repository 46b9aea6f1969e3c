package app.schedulers

import computationdefaults.ComputationDefaults
import iodefaults.IoDefaults
import requests.RequestDefaults

/**
 * Delegates each call to the shared ComputationDefaults and IoDefaults.
 */
class DefaultSchedulerProvider : SchedulerProvider {
    override fun computation(): RequestDefaults {
        return ComputationDefaults.computation()
    }

    override fun io(): RequestDefaults {
        return IoDefaults.io()
    }
}
