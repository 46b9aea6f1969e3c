package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Base Fragment that initialise [ViewBinding] with the given [inflater].
 */
abstract class ViewBindingFragment<VB : ViewBinding> : StepperFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; [binding] must be read only in that
     * window.
     */
    private var _binding: VB? = null

    /**
     * Get reference to initialised binding by [onCreateView]
     *
     * @return the initiated binding when [onCreateView] was invoked.
     */
    protected val binding: VB
        get() = _binding as VB

    /**
     * Get the [VB] inflater to initialise the fragment binding.
     *
     * @return the function that inflates the fragment [ViewBinding]
     */
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Initialise fragment [ViewBinding] using the provided [getBindingInflater].
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves the root unattached, because the fragment manager adds the returned
        // view to the container itself.
        _binding = getBindingInflater()(inflater, container, false)
        return requireNotNull(_binding).root
    }

    /**
     * Clear fragment binding reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment stops holding destroyed views while the instance
        // itself survives.
        _binding = null
    }
}
