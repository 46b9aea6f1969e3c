package app.location.search

import app.presenter.BasePresenter

/**
 * Contract between the view and the current area presenter which owns business logic.
 */
interface LocationPresenter: BasePresenter {

    /**
     * Looks up the city, area and zone for these coordinates.
     */
    fun locate(latitude: Double, longitude: Double, gps: Boolean)
}
