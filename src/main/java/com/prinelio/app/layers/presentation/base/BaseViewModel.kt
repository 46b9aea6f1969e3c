package com.prinelio.app.layers.presentation.base

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksState

/**
 * Base of the screens' Mavericks view models, with the RxJava 2 execute and disposal helpers.
 */
abstract class BaseViewModel<S : MavericksState>(initialState: S) : BaseMvRxViewModel<S>(initialState)
