package math

import kotlin.math.roundToInt

/**
 * Linearly interpolates between [start] and [stop] by [fraction].
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // Weighting both ends gives exactly start at fraction 0 and exactly stop at fraction 1.
    return (1 - fraction) * start + fraction * stop
}

/**
 * Linearly interpolates between [start] and [stop] by [fraction], rounding to the nearest int.
 */
fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    // For example, 10, 20 and 0.25 give 10 + round(2.5) = 13.
    return start + ((stop - start).toDouble() * fraction).roundToInt()
}
