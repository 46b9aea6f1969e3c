/*
 * Maps an hour of the day to its four-hour slot label, so 13 gives "12:00 to 16:00"; values
 * outside 0 to 23 get a fallback text.
 */
package util.ext

fun Int.getTimeSlotLabel(): String =
    when {
        ((this in 0..3)) -> "00:00 to 04:00"
        (this in (4..7)) -> "04:00 to 08:00"
        (this in (8..11)) -> "08:00 to 12:00"
        (this in (12..15)) -> "12:00 to 16:00"
        (this in (16..19)) -> "16:00 to 20:00"
        (this in (20..23)) -> "20:00 to 23:00"
        else -> "something wrong"
    }
