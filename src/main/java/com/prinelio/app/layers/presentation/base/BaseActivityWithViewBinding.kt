/*
 * Activity base that builds the view binding from the subclass-supplied inflater in onCreate and
 * sets its root as content. It drops the binding in onDestroy, so `binding` is meant for use only
 * between those two calls.
 */
package com.prinelio.app.layers.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseActivityWithViewBinding<VB : ViewBinding> : BaseActivity2() {

  private var _binding: VB? = null
  protected val binding: VB
    get() = _binding as VB

  abstract fun getBindingInflater(): (LayoutInflater) -> VB

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    _binding = getBindingInflater().invoke(layoutInflater)
    setContentView(requireNotNull(_binding).root)
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }
}
