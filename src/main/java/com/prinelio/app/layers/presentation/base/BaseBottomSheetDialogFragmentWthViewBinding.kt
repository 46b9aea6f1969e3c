/*
 * Bottom sheet base that builds the subclass's view binding in onCreateView and returns its root.
 * It clears the binding in onDestroyView, because the fragment can outlive its view.
 */
package com.prinelio.app.layers.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragmentWthViewBinding<VB : ViewBinding> : BottomSheetDialogFragment() {

  private var _binding: VB? = null
  protected val binding: VB
    get() = _binding as VB

  abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Passing false leaves attaching the root to the fragment framework, which adds it to the
    // container itself.
    _binding = getBindingInflater().invoke(inflater, container, false)
    return requireNotNull(_binding).root
  }

  fun dismissSheet() = dismiss()

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
