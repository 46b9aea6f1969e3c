package startup

import android.content.Context
import timber.log.Timber

/**
 * Start-up work of the application that runs after its own set-up: a debug start plants the log
 * tree that prints Timber's messages.
 */
object AppInitializer {
    @JvmStatic
    fun initialize(context: Context, debug: Boolean) {
        if (debug) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
