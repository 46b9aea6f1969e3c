/*
 * Holds the map screen's zone polygon text as an asynchronous result.
 */
package com.prinelio.app.layers.presentation.features.locationv2.map

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class MapState(val polygon: Async<String> = Uninitialized) : MvRxState
