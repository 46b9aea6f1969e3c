/*
 * Fragment base that inflates its subclass's view binding in onCreateView, drops it in
 * onDestroyView, and calls trackScreen on every resume.
 */
package app.restaurant.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A restaurant tab with a view binding; each tab logs its screen when it resumes.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null.
     */
    protected val binding: VB
        get() = _binding as VB

    abstract fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun trackScreen()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getInflater().invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume on each return to the foreground, not only the first.
        trackScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
