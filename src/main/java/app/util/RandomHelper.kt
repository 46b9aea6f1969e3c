/*
 * Wraps a java.util.Random seeded from the current time. It gives scaled doubles, a Gaussian value
 * kept inside (-1, 1), bounded integers drawn either uniformly or from that Gaussian, and a random
 * sign.
 */
package app.util

import java.util.Random
import kotlin.math.absoluteValue

class RandomHelper {

    private val random = Random(System.currentTimeMillis())

    // Return within [0, max + 1) range
    fun nextScaledDouble(max: Int): Double {
        return random.nextDouble() * (max + 1)
    }

    // Return within (-1 to 1)
    fun nextGaussianUnit(): Double {
        // Dividing by 3 makes draws outside (-1, 1) rare, about 0.3%, and any such draw is thrown
        // away and redrawn by recursion.
        return (random.nextGaussian() / 3)
            .takeIf { it > -1 && it < 1 }
            ?: nextGaussianUnit()
    }

    // Return within (min - max) range
    fun nextIntInRange(min: Int, max: Int, gaussian: Boolean = false): Int {
        return nextIntUpTo(max = max - min, gaussian = gaussian) + min
    }

    // Return within (0-max) range
    fun nextIntUpTo(max: Int, gaussian: Boolean): Int {
        // The Gaussian path leans toward 0: with max 9, any |g| below 0.1 gives 0, and values
        // close to 1 give at most 9.
        return if (gaussian) {
            (nextGaussianUnit().absoluteValue * (max + 1)).toInt()
        } else {
            random.nextInt(max + 1)
        }
    }

    fun nextSign(): Int {
        return if (random.nextBoolean()) 1 else -1
    }
}
