/*
 * Presenter whose disposables are disposed when its lifecycle owner is destroyed, or when its
 * presenter onDestroy() is called.
 */
package com.prinelio.app.layers.presentation.lifecycle

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import app.presenter.BasePresenter

class AutoDisposablePresenter(lifecycleOwner: Any? = null) : LifecycleDisposable, BasePresenter {

    /**
     * Only a real LifecycleOwner gets this registered as an observer; null or any other argument
     * is skipped by the safe cast.
     */
    init {
        (lifecycleOwner as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override val disposables: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
    }
}
