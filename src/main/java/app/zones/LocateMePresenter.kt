/*
 * Contract for turning a latitude and longitude into the user's location.
 */
package app.zones

import app.presenter.BasePresenter

interface LocateMePresenter: BasePresenter {
    fun locate(latitude: Double, longitude: Double, isFirstTimePrompt: Boolean)
}
