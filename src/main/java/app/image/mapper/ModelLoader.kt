package app.image.mapper

import f5.m_2

/**
 * Maps data of type [T] to data of type [V].
 */
interface ModelLoader<T, V> {
    /**
     * Returns the mapped value for the given data, or null if the given data is not
     * supported.
     */
    fun load(data: T, options: m_2): V?
}
