/*
 * Gives bottom sheets a view binding that lives from onCreateView to onDestroyView, built with the
 * inflater function each subclass supplies.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingBottomSheet<VB : ViewBinding> :
    BaseBottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * The !! throws if the binding is read before onCreateView or after onDestroyView.
     */
    protected val binding: VB
        get() = _binding!!

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it from holding the destroyed view hierarchy.
        _binding = null
    }
}
