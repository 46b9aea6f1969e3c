/*
 * Mixin that gives a DefaultLifecycleObserver a CompositeDisposable and disposes it when the
 * observed owner is destroyed.
 */
package com.prinelio.app.layers.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

interface LifecycleDisposable : DefaultLifecycleObserver {

    val disposables: CompositeDisposable

    /**
     * Dispose rather than clear, so any later additions are disposed at once.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }

}
