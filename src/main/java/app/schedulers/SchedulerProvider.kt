package app.schedulers

import io.reactivex.Scheduler as RequestDefaults

/**
 * Implementations decide which RequestDefaults back computation work and which back io work.
 */
interface SchedulerProvider {
    fun computation(): RequestDefaults
    fun io(): RequestDefaults
}
