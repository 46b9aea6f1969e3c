package com.prinelio.app.layers.presentation.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Extension function for Android Architecture's Fragment class
 * to get an access to view binding (fragmentViewBinding method).
 * @param viewBindingFactory creates the binding from the fragment's view
 * @return a [FragmentViewBindingDelegate] for this fragment
 */
fun <T: ViewBinding> Fragment.fragmentViewBinding(viewBindingFactory: (View) -> T) =
        FragmentViewBindingDelegate<T>(this, viewBindingFactory)
