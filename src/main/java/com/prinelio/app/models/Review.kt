/*
 * Bundles a review's reference, trace and content; its changes return new copies.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.others.Trace

data class Review(
    val ref: ReviewRef,
    val trace: Trace,
    val data: ReviewData,
    val uuid: String = ""
) {
    var expanded = false

    fun follow() = copy(ref = ref.copy(user = ref.user.follow()))

    /**
     * Flips helpful and moves the count by one: helpful with 5 gives 4, otherwise 5 gives 6;
     * expanded is carried over because copy() omits it.
     */
    fun helpful(): Review {
        val h = if (data.helpful) data.helpfulCount - 1 else data.helpfulCount + 1
        return copy(data = data.copy(helpfulCount = h, helpful = !data.helpful)).apply {
            expanded = this@Review.expanded
        }
    }
}
