package network

/**
 * Tells the loaders which language the app shows; ConnectivityChecker reads it from the stored
 * locale on each call.
 */
interface LocalizationProvider {
    fun isOnline(): Boolean

    val isArabic: Boolean
        get() = isOnline()
}
