package app.model

import app.base.AppConfig
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.MyObjectBox
import com.prinelio.datasource.local.model.Zone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The zone search over the stored lookups, in the store that the app opens with MyObjectBox: a zone is found by
 * its own name, by its area's and by its city's, through the relations it was saved with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoreApp::class)
class ZoneSearchStoreTest {

    @Test
    fun aZoneIsFoundByItsNameItsAreasAndItsCitys() {
        val city = City(uuid = "city-cairo", name = "Cairo")
        val area = Area(uuid = "area-maadi", name = "Maadi", cityUUID = "city-cairo").apply { this.city.target = city }
        val zone = Zone(uuid = "zone-degla", name = "Degla", areaUUID = "area-maadi").apply { this.area.target = area }
        DataStoreHelper.saveCities(listOf(city))
        DataStoreHelper.saveAreas(listOf(area))
        DataStoreHelper.saveZones(listOf(zone, Zone(uuid = "zone-zamalek", name = "Zamalek", areaUUID = "area-zamalek")))

        assertEquals(listOf("Degla"), LocalDataStore.findZonesMatching("degla").map { it.name })
        assertEquals(listOf("Degla"), LocalDataStore.findZonesMatching("MAADI").map { it.name })
        assertEquals(listOf("Degla"), LocalDataStore.findZonesMatching("cairo").map { it.name })
        assertEquals("Cairo", DataStoreHelper.findZoneByName("zone-degla").area.target.city.target.name)
    }
}

/** The application as the app's own opens its store (prinelioApplication.initDatabase), without the rest of its start. */
class StoreApp : AppConfig() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        initDatabase()
    }

    override fun initDatabase() {
        boxStore = MyObjectBox.builder().androidContext(this).build()
    }
}
