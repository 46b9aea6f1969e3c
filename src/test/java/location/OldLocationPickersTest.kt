/*
 * These tests open the location screen by clicking the home screen's area button. Each one swaps a
 * picker fragment into R.id.layout_container, lays out its RecyclerView and reads each row's text
 * by walking its TextViews. A click on a row must either put the next picker in the container,
 * which is checked through that picker's arguments, or finish the screen with the chosen zone as
 * the result and save it in LocalDataStore. The detect tests first grant fine location permission,
 * then report a GPS fix through Robolectric's shadow LocationManager.
 */
package location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.model.DataStoreHelper
import app.model.LocalDataStore
import app.location.search.LocationSearchFragment
import app.zones.ZonePickerFragment
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.layers.presentation.features.location.area.ChangeAreaFragment
import com.prinelio.app.layers.presentation.features.location.zone.ChangeZoneFragment
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import support.FromStart
import support.StubServer
import support.TestNetwork

/**
 * The older city, area and zone pickers, each opened in the location screen that the home screen's area button
 * starts, the way the older location screen put them in its container.
 */
@RunWith(RobolectricTestRunner::class)
class OldLocationPickersTest {

    @get:Rule
    val stub = StubServer()

    private fun locationScreen(): ChangeLocationActivity {
        val home = FromStart.home()
        home.findViewById<View>(R.id.btnArea)!!.performClick()
        // The click only starts an activity; FromStart.next and open turn the started intent into
        // a running ChangeLocationActivity.
        return FromStart.open(FromStart.next(home))
    }

    /**
     * commitNow applies the replace at once, so the fragment's views exist when show returns.
     */
    private fun ChangeLocationActivity.show(fragment: Fragment) =
        supportFragmentManager.beginTransaction().replace(R.id.layout_container, fragment).commitNow()

    /** The rows that [list] shows once laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // Runs the work posted to the main looper, such as adapter updates, before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        // A 1000 by 4000 pixel layout lets the RecyclerView attach enough rows; only attached rows
        // are children, so childCount can be lower than the adapter's item count.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Collects text depth-first, so one row gives every label inside it, including those of
     * TextView subclasses such as buttons.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The search stays inside the container, so a recycler_view elsewhere in the activity is not
     * found.
     */
    private fun ChangeLocationActivity.list() =
        findViewById<ViewGroup>(R.id.layout_container)!!.findViewById<RecyclerView>(R.id.recycler_view)!!

    @Test
    fun theCityListShowsTheStoredCitiesAndItsPickGoesOnToTheAreasOfThatCity() {
        val change = locationScreen()
        change.show(com.prinelio.app.views.fragments.ChangeLocationFragment.newInstance(0))
        val rows = rows(change.findViewById(R.id.rv_all_locations)!!)
        // The filter ignores other text in the rows, and the set makes the order irrelevant.
        assertEquals(setOf("Cairo", "Alexandria"), rows.flatMap { it.texts() }.filter { it in setOf("Cairo", "Alexandria") }.toSet())
        rows.first { "Cairo" in it.texts() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the click put any other fragment in the container.
        val areas = change.supportFragmentManager.findFragmentById(R.id.layout_container) as LocationSearchFragment
        assertEquals("Cairo", areas.requireArguments().getParcelable<City>("city")!!.name)
    }

    @Test
    fun theAreaPickerListsTheCitysAreasAndItsPickGoesOnToTheZonesOfThatArea() {
        val change = locationScreen()
        val cairo = DataStoreHelper.getCities().single { it.name == "Cairo" }
        change.show(ChangeAreaFragment.newInstance(cairo, 0))
        val rows = rows(change.list())
        // Smouha is part of the filter, so an area from outside this city would show up and break
        // the list equality.
        assertEquals(listOf("Maadi", "Zamalek"), rows.flatMap { it.texts() }.filter { it in setOf("Maadi", "Zamalek", "Smouha") })
        rows.first { "Zamalek" in it.texts() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val zones = change.supportFragmentManager.findFragmentById(R.id.layout_container) as ZonePickerFragment
        assertEquals("Zamalek", zones.requireArguments().getParcelable<Area>("AREA")!!.name)
    }

    @Test
    fun theZonePickerListsTheAreasZonesAndItsPickIsTheStoredZone() {
        val change = locationScreen()
        val cairo = DataStoreHelper.getCities().single { it.name == "Cairo" }
        val zamalek = DataStoreHelper.findAreas(cairo.uuid).single { it.name == "Zamalek" }
        change.show(ChangeZoneFragment.newInstance(cairo, zamalek))
        val rows = rows(change.list())
        // Degla and Sarayat are filtered for too, so only Zamalek North may appear among these
        // names.
        assertEquals(listOf("Zamalek North"), rows.flatMap { it.texts() }.filter { it in setOf("Degla", "Sarayat", "Zamalek North") })
        rows.first { "Zamalek North" in it.texts() }.performClick()
        // The zone pick ends the screen; waiting for isFinishing makes sure the result intent has
        // been set.
        TestNetwork.awaitMain { change.isFinishing }
        assertEquals("Zamalek North", shadowOf(change).resultIntent.getParcelableExtra<Zone>("zone")!!.name)
        // The pick is also saved as the user's zone, not just returned.
        assertEquals("Zamalek North", LocalDataStore.getUserInfo().zone.target.name)
    }

    /** The device's position, once location is allowed, as the location service would report it. */
    private fun ChangeLocationActivity.locateAt(latitude: Double, longitude: Double) =
        shadowOf(getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude })

    @Test
    fun theAreaPickersDetectRowHandsTheZoneTheServerFindsThereToTheScreen() {
        val change = locationScreen()
        change.show(ChangeAreaFragment.newInstance(DataStoreHelper.getCities().single { it.name == "Cairo" }, 0))
        // Granted before the click, so the detect row asks for a location without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Called only to lay out the list, so the view holder at position 1 exists; the rows it
        // returns are not used.
        rows(change.list())
        // Adapter position 1 is the row this test uses for detecting the location.
        change.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Sent after the click, once the detect request is listening for a location.
        change.locateAt(29.96, 31.25)
        TestNetwork.awaitMain { change.isFinishing }
        // The stored zone is the one the server finds at that point, not a zone picked from a
        // list.
        assertEquals("Sarayat", LocalDataStore.getUserInfo().zone.target.name)
    }

    @Test
    fun theCityListSaysSoWhenTheServerFindsNoZoneAtTheDevice() {
        val change = locationScreen()
        change.show(com.prinelio.app.views.fragments.ChangeLocationFragment.newInstance(0))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        change.findViewById<View>(R.id.btn_detect_location)!!.performClick()
        // The server finds no zone at 0.0, 0.0.
        change.locateAt(0.0, 0.0)
        val message = change.getString(R.string.msg_cannot_detect_location)
        TestNetwork.awaitMain { ShadowToast.getTextOfLatestToast() == message }
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        // When no zone is found, the toast is the only result and the screen stays open.
        assertEquals(false, change.isFinishing)
    }
}
