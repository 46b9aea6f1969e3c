/*
 * Gives activities a view binding: subclasses supply bindingInflater, onCreate inflates it and
 * sets its root as the content view, and onDestroy drops it, so binding is only readable between
 * those two calls.
 */
package com.prinelio.app.views.activities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseActivityWithViewBinding<VB : ViewBinding> : BaseActivity() {

    private var _binding: VB? = null
    protected val binding: VB
        get() = _binding as VB

    abstract val bindingInflater: (LayoutInflater) -> VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater(layoutInflater)
        setContentView(requireNotNull(_binding).root)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
