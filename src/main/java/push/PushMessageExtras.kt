package push

import android.content.Intent
import android.os.Bundle

/**
 * The extras that a push payload put on the intent that opened the app.
 */
class PushMessageExtras(val bundle: Bundle) {

    companion object {
        fun fromIntent(intent: Intent): PushMessageExtras? = intent.extras?.let { PushMessageExtras(it) }
    }
}
