package app.schedulers

import io.reactivex.Scheduler as RequestDefaults

/**
 * Implementations decide which RequestDefaults back computation work, io work and the main thread.
 */
interface SchedulerProvider {
    fun computation(): RequestDefaults
    fun io(): RequestDefaults
    fun main(): RequestDefaults
}
