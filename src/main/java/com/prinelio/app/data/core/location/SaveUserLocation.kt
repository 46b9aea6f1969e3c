package com.prinelio.app.data.core.location

import android.content.SharedPreferences
import app.user.addresses.UserRepositoryImpl
import app.user.session.LocationSaver
import com.prinelio.app.models.database_entities.Company
import com.prinelio.app.prinelioApplication
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import io.reactivex.Completable

/**
 * Makes the user's company where the user is: its city, area and zone become the user's location,
 * at the company's coordinates, and the company is stored as the user's last chosen one.
 */
class SaveUserLocation(private val sharedPreferences: SharedPreferences) {

    fun save(city: City, area: Area, zone: Zone, company: Company): Completable =
        LocationSaver(sharedPreferences, UserRepositoryImpl())
            .saveLocation(city, area, zone, company.latitude.toString(), company.longitude.toString())
            .andThen(Completable.fromAction {
                prinelioApplication.instance.getBoxStore().boxFor(Company::class.java).put(company)
            })
}
