/*
 * Declares a generic source that loads a BasketState of T and exposes a count.
 */
package paging

import basket.BasketState

interface PagedSource<T> {

    fun load() : BasketState<T>

    val count: Int
}
