/*
 * Bottom sheet base that inflates its subclass's view binding in onCreateView, returns the
 * binding's root, and drops the binding in onDestroyView.
 */
package app.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose view is a view binding; the binding lives between onCreateView and
 * onDestroyView.
 */
abstract class BaseBindingSheet<VB : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: VB? = null

    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView.
     */
    protected val binding: VB
        get() = requireNotNull(_binding)

    abstract fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    protected fun requireBinding(): VB = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater().invoke(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the views can be released while the sheet object itself lives on.
        _binding = null
    }
}
