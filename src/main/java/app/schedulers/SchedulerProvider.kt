package app.schedulers

import io.reactivex.Scheduler

/**
 * Implementations decide which Scheduler back computation work, io work and the main thread.
 */
interface SchedulerProvider {
    fun computation(): Scheduler
    fun io(): Scheduler
    fun main(): Scheduler
}
