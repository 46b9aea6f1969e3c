package com.prinelio.app.layers.presentation.base

import java.util.concurrent.Callable

/**
 * [Callable] that returns the value supplied by [presenterRetriever].
 * @param presenterRetriever supplies the value returned by [call]
 */
class PresenterRetrieverCallable<T>(private val presenterRetriever: () -> T) : Callable<T> {
    /**
     * Invokes presenterRetriever on every call; no result is cached between calls.
     */
    override fun call(): T {
        return presenterRetriever.invoke()
    }
}
