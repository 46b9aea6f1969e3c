/*
 * Keeps a ViewBinding for the span of the fragment's view: onCreateView builds it through the
 * subclass-supplied bindingInflater, and onDestroyView clears it, so binding is meant to be read
 * only between those two calls.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseFragmentWithViewBinding<VB : ViewBinding>: SwipeRefreshBaseFragment() {

    private var viewBinding: VB? = null

    protected val binding: VB get() = viewBinding as VB

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false stops the inflated root from being attached to container, because the
        // fragment framework attaches the returned view itself.
        val inflater = bindingInflater.invoke(inflater, container, false)
        viewBinding = inflater
        return requireNotNull(viewBinding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
