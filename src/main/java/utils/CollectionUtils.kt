/*
 * Builds a mutable ArrayList holding the given items in their order.
 */
package utils

object CollectionUtils {
    fun <T> toArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)
}
