package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

/**
 * Resource ids used as tag keys let the holder and flag be stored on any View.
 */
private val holderTagKey: Int = R.id.pooling_container_listener_holder_tag

private val poolingTagKey: Int = R.id.pooling_container_is_pooling_container_tag

public fun View.addListener(listener: PoolingContainerListener) {
    getListenerHolder().addListener(listener)
}

/**
 * Notifies the [PoolingContainerListener]s of this [View] and of all its descendants that
 * they are being recycled.
 */
public fun View.notifyRecycledDescendants() {
    // allViews yields this view as well as its descendants, so its own listeners are notified too.
    allViews.forEach { descendant ->
        descendant.getListenerHolder().notifyRecycled()
    }
}

/**
 * Notifies the [PoolingContainerListener]s of each direct child of this [ViewGroup] that
 * it is being recycled.
 */
public fun ViewGroup.notifyRecycledChildren() {
    children.forEach { child ->
        child.getListenerHolder().notifyRecycled()
    }
}

/**
 * The holder is created and tagged on first access, so even a notify or remove call attaches an
 * empty holder.
 */
private fun View.getListenerHolder(): PoolingContainerListenerHolder {
    val existing = getTag(holderTagKey) as PoolingContainerListenerHolder?
    if (existing != null) return existing
    return PoolingContainerListenerHolder().also { setTag(holderTagKey, it) }
}

/**
 * Checks if this [View] is a pooling container, as defined by calling [setPoolingContainer].
 *
 * This does not check any ancestors.
 */
public fun View.isPoolingContainer(): Boolean = getTag(poolingTagKey) as? Boolean ?: false

/**
 * Only ancestors are checked; a view marked as a pooling container is not itself within one.
 */
public fun View.isWithinPoolingContainer(): Boolean =
    ancestors.any { parent -> parent is View && parent.isPoolingContainer() }

public fun View.removeListener(listener: PoolingContainerListener) {
    getListenerHolder().removeListener(listener)
}

/**
 * Indicates that this [View] is a pooling container.
 */
public fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    // Stored as a tag; a non-Boolean tag reads back as false.
    setTag(poolingTagKey, isPoolingContainer)
}
