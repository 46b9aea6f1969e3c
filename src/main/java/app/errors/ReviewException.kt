/*
 * Pairs a failure with a Review and its index, copying the failure's message and keeping the
 * failure itself.
 */
package app.errors

import com.prinelio.app.models.Review

class ReviewException(
        throwable: Throwable,
        val review: Review,
        val index: Int
) : Throwable(throwable.message) {
    val original: Throwable = throwable
}
