package app.errors

import com.prinelio.app.models.Review

/**
 * Keeps the review and its index with the failure. original holds the throwable, which is not set
 * as cause.
 */
class ReviewException(
        throwable: Throwable,
        internal val review: Review,
        internal val index: Int
) : Throwable(throwable.message) {
    internal val original: Throwable = throwable
}
