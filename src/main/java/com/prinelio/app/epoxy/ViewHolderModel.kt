/*
 * An Epoxy holder that keeps the bound item view and hands out property delegates that find child
 * views by ID. bindView(itemView) must run before any delegated property is read, because every
 * lookup goes through the lateinit view. Each delegate looks its view up once and then returns the
 * cached result.
 */
package com.prinelio.app.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class ViewHolderModel : EpoxyHolder() {

    lateinit var view: View

    override fun bindView(itemView: View) {
        this.view = itemView
    }

    /**
     * A missing ID fails with an error naming the ID and the property, rather than returning null.
     */
    protected fun <V : View> findView(id: Int): ReadOnlyProperty<ViewHolderModel, V> =
        LazyViewProperty<V> { holder: ViewHolderModel, prop: KProperty<*> ->
            holder.view.findViewById<V>(id) ?: error("View ID $id for \'${prop.name}\' not found.")
        }

    /**
     * Returns the same delegate as findView; it differs from bindView(itemView) only by its
     * parameter type.
     */
    protected fun <V : View> bindView(id: Int): ReadOnlyProperty<ViewHolderModel, V> = findView(id)

    // Resolves the view on first access and caches it for later reads
    private class LazyViewProperty<V>(
        private val initializer: (ViewHolderModel, KProperty<*>) -> V
    ) : ReadOnlyProperty<ViewHolderModel, V> {
        // A private sentinel marks the unresolved state, so the check never depends on null.
        private var cachedValue: Any? = UninitializedValue

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: ViewHolderModel, property: KProperty<*>): V {
            if (cachedValue == UninitializedValue) {
                cachedValue = initializer(thisRef, property)
            }
            // The cast is unchecked because the cache is typed Any?, but it only ever holds what
            // initializer returned.
            return cachedValue as V
        }

        private object UninitializedValue
    }
}

// The holders that extend ListViewHolder are these holders.
typealias ListViewHolder = ViewHolderModel
