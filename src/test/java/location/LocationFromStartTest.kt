package location

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.source.MoshiProvider
import app.config.source.ProfileService
import app.map.MapFragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.prinelio.app.layers.presentation.features.locationv2.LocationActivity
import com.prinelio.app.views.activities.AddressActivity
import java.lang.reflect.Proxy
import java.time.Duration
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

    /** J25: Settings' address book, add an address at a pin in the user's zone; the server keeps it. */
    @Test
    fun anAddressAddedAtThePinIsSavedOnTheServer() {
        val home = FromStart.home()
        val settings = FromStart.open<Activity>(android.content.Intent(home, com.prinelio.app.layers.presentation.features.settings.SettingsActivity::class.java))
        TestNetwork.awaitMain { settings.findViewById<View>(R.id.btnSettingsAddressBook)?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.findViewById<View>(R.id.btnSettingsAddressBook)!!.performClick()
        val book = FromStart.open<AddressActivity>(FromStart.next(settings))
        val list = book.findViewById<RecyclerView>(R.id.recycler_view)!!
        TestNetwork.awaitMain { list.childCount == 1 }
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvUserAddress)!!.text.contains("Road 233"))
        book.findViewById<View>(R.id.fab)!!.performClick()
        val location = FromStart.open<LocationActivity>(FromStart.next(book))
        val map = DeviceMap()
        (location.supportFragmentManager.findFragmentById(R.id.mapLayout) as MapFragment).onMapReady(map.map)
        map.drag(LatLng(29.955, 31.265))
        val confirm = location.findViewById<View>(R.id.confirmButton)!!
        TestNetwork.awaitMain { confirm.isEnabled }
        confirm.performClick()
        TestNetwork.awaitMain { location.findViewById<View>(R.id.btnSave) != null }
        mapOf(R.id.etName to "Street 9", R.id.etBuilding to "4", R.id.etFloor to "1", R.id.etApt to "2", R.id.etPhone to "01001234567")
            .forEach { (id, text) -> location.findViewById<TextView>(id)!!.text = text }
        location.findViewById<View>(R.id.btnSave)!!.performClick()
        TestNetwork.awaitMain { location.isFinishing }
        val saved = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(ProfileService::class.java).getAddresses().blockingFirst()
        val added = saved.single { it.address == "Street 9" }
        assertEquals(listOf("zone-degla", "4", 29.955), listOf(added.zoneUUID, added.buildingNumber, added.latitude))
    }

    private fun dump(v: View, indent: String = "") {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("$indent${v.javaClass.simpleName}$id ${(v as? TextView)?.text ?: ""}")
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}

/**
 * The map that Google Play services would draw on a phone (they can't run on this host): its camera,
 * which the user drags under the screen's fixed pin, and the camera listeners the app sets.
 */
private class DeviceMap {
    private var target = LatLng(0.0, 0.0)
    private val listeners = mutableMapOf<String, Any>()
    val map: GoogleMap

    init {
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate::class.java) { _, args -> ObjectWrapper.wrap<Any>(args.firstOrNull { it is LatLng } ?: Unit) })
        map = GoogleMap(delegate(IGoogleMapDelegate::class.java) { name, args ->
            when {
                name == "getCameraPosition" -> CameraPosition(target, 15f, 0f, 0f)
                name == "getUiSettings" -> delegate(IUiSettingsDelegate::class.java) { _, _ -> null }
                name == "moveCamera" || name.startsWith("animateCamera") ->
                    (ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper) as? LatLng)?.let { target = it }
                name.startsWith("setOn") -> listeners.put(name, args[0]!!)
                else -> null
            }
        })
    }

    /** The user drags the map until the pin stands over [to]. */
    fun drag(to: LatLng) {
        target = to
        (listeners.getValue("setOnCameraMoveStartedListener") as zzv).zzb(1)
        (listeners.getValue("setOnCameraIdleListener") as zzp).zzb()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> delegate(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val result = answer(method.name, args ?: emptyArray())
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                Void.TYPE -> null
                else -> result?.takeIf { method.returnType.isInstance(it) }
            }
        } as T
}
