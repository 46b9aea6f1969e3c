/*
 * On lifecycle start and stop, this observer resolves a Context from the observed Mavericks view
 * and passes it to h and i of the lazily built a_2. On destroy, it removes the view from a set
 * that every instance shares.
 */
package com.airbnb.mvrx.mocking.printer

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.defaults.MavericksView

class MavericksZentaRa : DefaultLifecycleObserver {
    private lateinit var mavericksView: MavericksView
    private lateinit var b: Lazy<a_2>

    private fun a(): a_2 = b.value

    /**
     * A View or an AndroidX Fragment supplies its context directly. A framework Fragment that is
     * not attached to an activity, or any other view type, throws IllegalStateException.
     */
    private fun b(): Context {
        return when (val view = mavericksView) {
            is View -> view.context
            is Fragment -> view.requireContext()
            is android.app.Fragment -> view.activity
                ?: throw IllegalStateException("Fragment context is null")
            else -> throw IllegalStateException("Don't know how to get Context from mavericks view ${view::class.java.simpleName}. Submit a PR to support your screen type.")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        d.remove(mavericksView)
    }

    override fun onStart(owner: LifecycleOwner) {
        a().h(b())
    }

    override fun onStop(owner: LifecycleOwner) {
        a().i(b())
    }

    companion object {
        private val d = mutableSetOf<MavericksView>()
    }
}
