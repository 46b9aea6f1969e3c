/*
 * Keeps one view's listeners in insertion order and notifies them of recycling.
 */
package app.view

/**
 * Holds the [PoolingContainerListener]s attached to a single view.
 */
internal class PoolingContainerListenerHolder {

    private val listeners = ArrayList<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners += listener
    }

    fun notifyRecycled() {
        // Walks from the last index down, so listeners run in reverse order of adding.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRecycled()
        }
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners -= listener
    }
}
