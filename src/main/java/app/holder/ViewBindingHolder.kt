/*
 * Creates the view binding for an item view by reflectively invoking the static bind(View) method
 * resolved, and cached, for the model class.
 */
package app.holder

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder

class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {

    lateinit var viewBinding: ViewBinding

    private val bindMethod by lazy { bindMethodFor(epoxyModelClass) }

    override fun bindView(itemView: View) {
        viewBinding = bindMethod.invoke(null, itemView) as ViewBinding
    }
}
