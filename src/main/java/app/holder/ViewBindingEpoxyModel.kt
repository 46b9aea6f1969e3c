/*
 * Lets Epoxy models work on a view binding: the holder builds the binding, and bind and unbind
 * cast it to T and call the subclass hooks.
 */
package app.holder

import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModel<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).onBindBinding()
    }

    override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        // Passes the concrete model class so the holder finds that model's bind method.
        return ViewBindingHolder(javaClass)
    }

    protected val T.binding: T get() = this

    abstract fun T.onBindBinding()
    open fun T.bindBinding() {
    }

    override fun unbind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bindBinding()
    }
}
