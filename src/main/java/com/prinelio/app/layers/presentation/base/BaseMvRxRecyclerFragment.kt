package com.prinelio.app.layers.presentation.base

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R

/**
 * Base of the MvRx fragments that render their state into the EpoxyRecyclerView of their layout
 * (id recycler_view). The controller from epoxyController() is built once and rebuilds its models on
 * every invalidate. The Hilt bases override injectIfNeeded and call it when they attach.
 */
abstract class BaseMvRxRecyclerFragment : BaseMvRxFragment() {

    protected lateinit var recyclerView: EpoxyRecyclerView
    protected val epoxyController by lazy { epoxyController() }

    abstract fun epoxyController(): MvRxEpoxyController

    protected open fun injectIfNeeded() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<EpoxyRecyclerView>(R.id.recycler_view)!!
        recyclerView.setController(epoxyController)
    }

    override fun invalidate() {
        recyclerView.requestModelBuild()
    }

    override fun onDestroyView() {
        epoxyController.cancelPendingModelBuild()
        super.onDestroyView()
    }

    /**
     * A controller that builds its models from the view model's current state, and builds none once
     * the view is gone.
     */
    fun <S : MavericksState, A : MavericksViewModel<S>> simpleController(
        viewModel: A,
        buildModels: EpoxyController.(state: S) -> Unit
    ) = MvRxEpoxyController {
        if (view == null || isRemoving) return@MvRxEpoxyController
        withState(viewModel) { state -> buildModels(state) }
    }

    open class MvRxEpoxyController(
        private val buildModelsCallback: EpoxyController.() -> Unit = {}
    ) : AsyncEpoxyController() {
        override fun buildModels() {
            buildModelsCallback()
        }
    }
}
