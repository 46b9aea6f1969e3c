package app.analytics

import android.content.Context
import com.prinelio.app.prinelioApplication

class AnalyticsFactory() {

    /**
     * The context must belong to prinelioApplication. Each call starts every analytics SDK again.
     */
    fun create(context: Context): SessionStore {
        val application = context.applicationContext as prinelioApplication
        val initializer = AnalyticsInitializer(application)
        return initializer.createTracker()
    }
}
