package location

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import app.model.LocalDataStore
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.datasource.local.model.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.FromStart
import support.StubServer
import support.TestNetwork

/** J2, J25 and J26 from the start: the home screen that the splash opens, then what a user clicks. */
@RunWith(RobolectricTestRunner::class)
class LocationFromStartTest {

    @get:Rule
    val stub = StubServer()

    /** J2: the area button, then "deliver to my current location": the server finds the zone of the device's position. */
    @Test
    fun theDevicesLocationMovesHomeToTheZoneTheServerFindsThere() {
        val home = FromStart.home()
        val area = home.findViewById<TextView>(R.id.btnArea)!!
        TestNetwork.awaitMain { area.text.contains("Degla") }
        area.performClick()
        val change = FromStart.open<ChangeLocationActivity>(FromStart.next(home))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        change.findViewById<View>(R.id.btnDetectLocation)!!.performClick()
        shadowOf(change.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.96; longitude = 31.25 })
        TestNetwork.awaitMain { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertEquals("Sarayat", shadowOf(change).resultIntent.getParcelableExtra<Zone>("zone")!!.name)
        assertEquals("Sarayat", LocalDataStore.getUserInfo().zone.target.name)
        TestNetwork.awaitMain { area.text.contains("Sarayat") }
        assertTrue(area.text.toString(), area.text.contains("Sarayat"))
    }
}
