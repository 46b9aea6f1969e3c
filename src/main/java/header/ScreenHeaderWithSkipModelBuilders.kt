package header

import app.employer.ScreenHeaderWithSkipModel
import com.airbnb.epoxy.EpoxyController

/** Adds the screen header row with a skip action, built by [modelInitializer], to the controller. */
inline fun EpoxyController.screenHeaderWithSkipModel(modelInitializer: ScreenHeaderWithSkipModel.() -> Unit) {
    ScreenHeaderWithSkipModel().apply { modelInitializer() }.addTo(this)
}
