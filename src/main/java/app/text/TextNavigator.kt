package app.text

import java.util.Locale

/**
 * Finds selectable boundaries within text.
 *
 * @param locale The locale used to find boundaries.
 * @param text The text from which to read boundaries.
 */
class TextNavigator(locale: Locale, text: CharSequence) {
    /**
     * The iterator spans the whole text, from 0 to text.length, so every offset passed in is a
     * position in text.
     */
    private val breakIterator = BoxEntity(
        textToBreak = text,
        beginIndex = 0,
        endIndex = text.length,
        locale = locale
    )

    /**
     * Returns the offset of the next selectable boundary following the offset.
     *
     * @param offset The current position in the text.
     *
     * @return The offset of the boundary that follows next, or [offset] if there is none.
     */
    fun following(offset: Int): Int {
        val segmentStart = breakIterator.segmentStart(offset)
        // When the segment holding offset starts on a boundary, the boundary at offset is used;
        // otherwise the next boundary after it.
        val followingOffset = if (breakIterator.isStartBoundary(segmentStart)) {
            breakIterator.boundaryAt(offset)
        } else {
            breakIterator.nextBoundary(offset)
        }
        // -1 means no boundary was found, so the position stays at offset.
        return if (followingOffset != -1) {
            followingOffset
        } else {
            offset
        }
    }

    /**
     * Returns the offset of the selectable boundary preceding the offset.
     *
     * @param offset The current position in the text.
     *
     * @return The offset of the boundary that precedes it, or [offset] if there is none.
     */
    fun preceding(offset: Int): Int {
        val segmentEnd = breakIterator.segmentEnd(offset)
        val previousOffset = if (breakIterator.isEndBoundary(segmentEnd)) {
            breakIterator.boundaryBefore(offset)
        } else {
            breakIterator.previousBoundary(offset)
        }
        // -1 means no earlier boundary, so the position stays at offset.
        return if (previousOffset != -1) {
            previousOffset
        } else {
            offset
        }
    }
}
