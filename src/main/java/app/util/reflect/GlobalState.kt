/*
 * Process-wide object holding a CacheHolder and a default MockConfig that can be reassigned only
 * from inside.
 */
package app.util.reflect

import zentara.MockConfig

object GlobalState {
    private val cache = CacheHolder()
    var defaultSettings = MockConfig()
        private set
}
