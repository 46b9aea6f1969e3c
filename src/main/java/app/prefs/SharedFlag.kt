/*
 * Holds one process-wide mutable Boolean, false until code sets it.
 */
package app.prefs

object SharedFlag {
    var flag: Boolean = false
}
