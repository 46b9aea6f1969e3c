package app.location.search

import app.presenter.LoadingErrorView
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone

/**
 * The view: 'passive view' pattern implemented
 *
 *
 * Contract between the view and the current area presenter which owns business logic.
 */
interface LocationView : LoadingErrorView {

    /**
     * The presenter calls this only when city, area and zone are all present.
     */
    fun showLocation(city: City?, area: Area?, zone: Zone?, lat: Double?, lon: Double?)
}
