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

    private var binding: VB? = null

    abstract fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    protected fun requireBinding(): VB = requireNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingInflater().invoke(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
