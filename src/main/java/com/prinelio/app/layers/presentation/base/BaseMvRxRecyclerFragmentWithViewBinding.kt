package com.prinelio.app.layers.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util2.DialogHelper
import app.util2.ErrorHandler
import com.prinelio.datasource.user.model.UserIsGuestError

/**
 * Base fragment to be applied for fragments that uses
 * view binding + improves proper lifecycle of inflating this binding.
 * @param VB generic of ViewBinding, for example for `ItemRecordBinding`, this class is `ItemRecordBinding`.
 */
abstract class BaseMvRxRecyclerFragmentWithViewBinding<VB : ViewBinding> : BaseMvRxRecyclerFragment() {

    private var _binding: VB? = null
    /**
     * Only valid between onCreateView and onDestroyView, when _binding holds the current view's
     * binding.
     */
    protected val binding: VB
        get() = _binding as VB

    /**
     * Place the following expression on implementation: `VB::inflate`
     * because the `inflate` function in ViewBinding objects share the same signature for every ViewBinding object
     * that points to the general `(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> VB` lambda function type.
     */
    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to container
        // itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireNotNull(_binding).root
    }

    /**
     * A guest asked to sign in gets the login sheet; any other error goes to the app's error
     * handler. Returns whether the error was handled.
     */
    open fun handleError(error: Throwable): Boolean {
        if (error is UserIsGuestError) {
            DialogHelper.showLoginSheet(activity, childFragmentManager)
        } else {
            ErrorHandler.handleError(activity, error)
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy while it outlives its
        // view.
        _binding = null
    }
}
