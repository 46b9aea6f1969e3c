package locationconfig

/**
 * How often, and at which smallest distance, location updates are asked for.
 */
class LocationParams(val interval: Long, val distance: Float) {
    companion object {
        @JvmField
        val DEFAULT = LocationParams(5000L, 0f)
    }
}
