/*
 * View side of the locate-me flow, adding a callback for the resolved city, area and zone.
 */
package app.zones

import app.presenter.LoadingErrorView
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone

interface LocateMeView: LoadingErrorView {
    fun showLocation(city: City, area: Area, zone: Zone)
}
