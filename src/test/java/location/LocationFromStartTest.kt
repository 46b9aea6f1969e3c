/*
 * Drives the app under Robolectric from the launcher activity or an already signed-in Home,
 * through the location and address screens, against a stub server set up by a JUnit rule. Each
 * test follows one path a user would take. FromStart.next is handed the activity that just
 * launched a screen, and FromStart.open turns that into the started activity of the expected type,
 * so screens must be opened in the order the app starts them. Results are read both from views and
 * from the server through Retrofit services built with MoshiProvider's Moshi. Remote-config flags
 * are published before the screen that shows their effect is opened.
 */
package location

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinelio.app.views.custom.CustomCodeInput
import app.config.source.BasketApi
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.entities.basket.requests.EditBasketAddressRequest
import com.prinelio.app.layers.presentation.features.basket.BasketActivity
import com.prinelio.datasource.remote.model.basket.OrderItem
import com.prinelio.datasource.remote.model.others.Location as Point
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import app.prefs.AppPreferences
import com.prinelio.app.changeLocation.SearchAddressPlacesActivity
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.login.LoginActivity
import android.widget.EditText
import org.robolectric.Robolectric
import start.signInWithStoredArea
import android.view.View
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.source.MoshiProvider
import app.config.source.ProfileService
import app.map.MapFragment
import com.airbnb.mvrx.withState
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel
import com.google.android.gms.maps.model.LatLng
import com.prinelio.app.layers.presentation.features.locationv2.LocationActivity
import com.prinelio.app.views.activities.AddressActivity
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import support.DeviceMap
import support.FromStart
import support.StubServer
import support.TestNetwork

/** Picking a location and managing addresses from the start: the home screen that the splash opens, then what a user clicks. */
@RunWith(RobolectricTestRunner::class)
class LocationFromStartTest {

    /**
     * As a JUnit rule the stub server is applied around each test method, and the
     * phone-verification test reads the codes it recorded through stub.server.
     */
    @get:Rule
    val stub = StubServer()

    /**
     * A fresh install signs in on the login screen with no area stored; the splash (the launch sequence before
     * the map search) finds the device in Degla, and Home opens there with the zone stored.
     */
    @Test
    fun aFreshInstallInDeglaOpensHomeInDegla() {
        // Published before MainActivity is built, so the value is already in place when the launch
        // sequence runs.
        FirebaseRemoteConfig.getInstance().publish("New_Launch_Sequence", false)
        val app = RuntimeEnvironment.getApplication()
        // Granted before any activity exists, so the splash's permission check passes from its
        // first run.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Stored before launch, as in the map-search test, which sets the same key before building
        // MainActivity.
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, app)
        // The same action and category a launcher tap sends, so MainActivity starts as it would
        // from the home screen.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() takes MainActivity through create, start and resume; with no signed-in user the
        // screen it starts is expected to be LoginActivity.
        val login = FromStart.open<LoginActivity>(FromStart.next(Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()))
        login.findViewById<EditText>(R.id.et_email)!!.setText("nour@example.com")
        login.findViewById<EditText>(R.id.et_password)!!.setText("secret123")
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        // Login finishing is what shows sign-in completed, and only then does the app start the
        // next screen from it.
        TestNetwork.awaitMain { login.isFinishing }
        // After login the app goes back to MainActivity, which now runs as the splash.
        val splash = FromStart.open<MainActivity>(FromStart.next(login))
        // The device's first fix, once the splash asks for one.
        val device = shadowOf(splash.getSystemService(LocationManager::class.java))
        // The fix is only simulated once the splash has registered a listener, since a fix sent
        // before registration would not reach it.
        TestNetwork.awaitMain { device.locationUpdateListeners.isNotEmpty() }
        // The assertions below expect this fix to resolve to Degla and its zone id.
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.96; longitude = 31.27 })
        val home = FromStart.open<HomeActivity>(FromStart.next(splash))
        val area = home.findViewById<TextView>(R.id.btnArea)!!
        TestNetwork.awaitMain { area.text.contains("Degla") }
        assertTrue(area.text.toString(), area.text.contains("Degla"))
        // A null default makes a missing key fail the equality rather than throw.
        assertEquals("zone-degla", TestNetwork.prefs.getString("prinelio_user_zone_id", null))
    }

    /** The area button, then "deliver to my current location": the server finds the zone of the device's position. */
    @Test
    fun theDevicesLocationMovesHomeToTheZoneTheServerFindsThere() {
        // The Home handed back here starts in Degla, which the next wait confirms before the area
        // button is tapped.
        val home = FromStart.home()
        val area = home.findViewById<TextView>(R.id.btnArea)!!
        TestNetwork.awaitMain { area.text.contains("Degla") }
        area.performClick()
        val change = FromStart.open<ChangeLocationActivity>(FromStart.next(home))
        // Fine location is granted on the application while the change screen is already open,
        // before its detect button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        change.findViewById<View>(R.id.btnDetectLocation)!!.performClick()
        shadowOf(change.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 29.96; longitude = 31.25 })
        TestNetwork.awaitMain { change.isFinishing }
        // The change screen reports the chosen zone both as its result, a Zone parcelable under
        // "zone", and in the stored user info checked next.
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertEquals("Sarayat", shadowOf(change).resultIntent.getParcelableExtra<Zone>("zone")!!.name)
        assertEquals("Sarayat", LocalDataStore.getUserInfo().zone.target.name)
        // Home only updates its area label after the change screen has finished.
        TestNetwork.awaitMain { area.text.contains("Sarayat") }
        assertTrue(area.text.toString(), area.text.contains("Sarayat"))
    }

    /** Area and zone browsing, published: the area button, "choose location", then a city, an area and a zone from the lists. */
    @Test
    fun aZonePickedFromTheCityAndAreaListsIsWhereHomeOpens() {
        val home = FromStart.home()
        // Published after Home exists but before the change screen opens, which is why its choose
        // button is expected to be shown.
        FirebaseRemoteConfig.getInstance().publish("area_zone_browsing", true)
        val area = home.findViewById<TextView>(R.id.btnArea)!!
        TestNetwork.awaitMain { area.text.contains("Degla") }
        area.performClick()
        val change = FromStart.open<ChangeLocationActivity>(FromStart.next(home))
        val choose = change.findViewById<View>(R.id.btn_choose_location)!!
        assertTrue(choose.isShown)
        choose.performClick()
        // Each name is a step down the lists, city, then area, then zone; the RecyclerView is
        // looked up again on each step because the container may show a new list after each click.
        listOf("Cairo", "Zamalek", "Zamalek North").forEach { name ->
            shadowOf(Looper.getMainLooper()).idle()
            val list = change.findViewById<ViewGroup>(R.id.layout_container)!!.findViewById<RecyclerView>(R.id.recycler_view)!!
            // Measuring with unspecified specs and laying out into a 1000 by 4000 frame gives the
            // list room to create its rows as children, which the lookup by text then walks.
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.first { row -> row.texts().any { it == name } }.performClick()
        }
        // Picking the zone closes the change screen; the stored zone and Home's label follow.
        TestNetwork.awaitMain { change.isFinishing }
        assertEquals("Zamalek North", LocalDataStore.getUserInfo().zone.target.name)
        TestNetwork.awaitMain { area.text.contains("Zamalek North") }
    }

    /** The places search field, published: the area sheet's search field opens the map search with its Places autocomplete widget. */
    @Test
    fun theSearchFieldOpensTheMapSearchWithItsPlacesWidget() {
        val home = FromStart.home()
        // Published before the change screen opens, so its places search card is shown, as
        // asserted next.
        FirebaseRemoteConfig.getInstance().publish("show_search_place_field", true)
        home.findViewById<View>(R.id.btnArea)!!.performClick()
        val change = FromStart.open<ChangeLocationActivity>(FromStart.next(home))
        assertTrue(change.findViewById<View>(R.id.cvSearchPlaces)!!.isShown)
        // No wait follows the click: the change screen must already be finishing when the click
        // returns, with the map search started from it.
        change.findViewById<View>(R.id.places_autocomplete_search_input)!!.performClick()
        assertTrue(change.isFinishing)
        val search = FromStart.open<SearchAddressPlacesActivity>(FromStart.next(change))
        // single() fails the test if the search screen holds no SearchLocationFragment or more
        // than one.
        val page = search.supportFragmentManager.fragments.filterIsInstance<com.prinelio.app.changeLocation.SearchLocationFragment>().single()
        assertTrue(page.childFragmentManager.findFragmentById(R.id.autocomplete_fragment) is AutocompleteSupportFragment)
        assertTrue(page.requireView().findViewById<View>(R.id.layoutMyPlacesView)!!.isShown)
    }

    /**
     * Collects every TextView's text in the subtree, depth first in child order; other leaf views
     * add nothing. A row holding a layout with TextViews "Cairo" and "Giza" yields ["Cairo",
     * "Giza"], and a bare TextView yields a list of one.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** A start with no place chosen in the area opens the map search; the pin dragged into a zone is where Home opens. */
    @Test
    fun thePinConfirmedOnTheStartsMapSearchIsTheZoneHomeOpensIn() {
        // A signed-in user with a stored area; removing this key with commit() writes it before
        // the splash launches and reads preferences.
        signInWithStoredArea()
        TestNetwork.prefs.edit().remove("prinelio_user_prefer_manual_location_selection").commit()
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, RuntimeEnvironment.getApplication())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Launched straight from the launcher intent, without going through login.
        val splash = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        // With no place chosen in the area, the splash's next screen is expected to be the map
        // search.
        val search = FromStart.open<SearchAddressPlacesActivity>(FromStart.next(splash))
        val map = DeviceMap()
        (search.supportFragmentManager.findFragmentById(R.id.mapLayout) as MapFragment).onMapReady(map.map)
        // The same point the detect-location test expects Sarayat for.
        map.drag(LatLng(29.96, 31.25))
        val confirm = search.findViewById<View>(R.id.btnConfirmLocation)!!
        // The confirm button is only enabled once the dragged pin has been taken up.
        TestNetwork.awaitMain { confirm.isEnabled }
        confirm.performClick()
        // Names of every activity the splash starts, gathered across polls, because each poll
        // empties the queue of started intents.
        val started = mutableListOf<String?>()
        // generateSequence keeps taking the splash's next started intent until it returns null;
        // Home is expected among them, started from the splash rather than from the search screen.
        TestNetwork.awaitMain { started += generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }; HomeActivity::class.java.name in started }
        assertTrue(started.toString(), HomeActivity::class.java.name in started)
        assertEquals("Sarayat", LocalDataStore.getUserInfo().zone.target.name)
    }

    /** The address book as a user opens it: the Me tab's settings button, then "Address book". */
    private fun addressBook(): AddressActivity {
        // Reaches the address book the way a user would: Home, the profile tab, its settings
        // button, then the settings screen's address book entry.
        val home = FromStart.home()
        // Setting the selected item runs the navigation listener as a tap would.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_profile
        TestNetwork.awaitMain { home.findViewById<View>(R.id.btn_settings) != null }
        // Empties the intents Home has started so far, so the one the settings click starts is the
        // next one.
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.btn_settings)!!.performClick()
        // Opened as a plain Activity because only its views are used.
        val settings = FromStart.open<Activity>(FromStart.next(home))
        TestNetwork.awaitMain { settings.findViewById<View>(R.id.btnSettingsAddressBook)?.isShown == true }
        // Advances the main looper's clock by a second, so delayed work posted by the settings
        // screen runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settings.findViewById<View>(R.id.btnSettingsAddressBook)!!.performClick()
        // The return type makes FromStart.open build an AddressActivity.
        return FromStart.open(FromStart.next(settings))
    }

    /**
     * In the address book, add an address at a pin in the user's zone, then edit another (its row's edit button, a
     * new building and the pin moved): the server keeps both, and the list shows each as its screen closes, the new
     * one under the user's name.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anAddedAndAnEditedAddressAreSavedAndListedAsTheirScreensClose() {
        // The h2000dp qualifier gives a tall screen, so more rows of the list can be laid out as
        // children that row() can reach.
        val book = addressBook()
        val list = book.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The signed-in user starts with one address, the Road 233 one checked next.
        TestNetwork.awaitMain { list.childCount == 1 }
        // Finds the first laid-out row whose address text contains the given text, or null when
        // none does.
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvUserAddress)!!.text.contains(text) }
        assertTrue(row("Road 233") != null)
        book.findViewById<View>(R.id.fab)!!.performClick()
        // Kept so the location screen's result can be handed back to the book for this very
        // launch.
        val adding = FromStart.next(book)
        val location = FromStart.open<LocationActivity>(adding)
        val map = DeviceMap()
        (location.supportFragmentManager.findFragmentById(R.id.mapLayout) as MapFragment).onMapReady(map.map)
        map.drag(LatLng(29.955, 31.265))
        val confirm = location.findViewById<View>(R.id.confirmButton)!!
        TestNetwork.awaitMain { confirm.isEnabled }
        confirm.performClick()
        // Confirming the pin moves the same LocationActivity on to the address form with its save
        // button.
        TestNetwork.awaitMain { location.findViewById<View>(R.id.btnSave) != null }
        mapOf(R.id.etName to "Street 9", R.id.etBuilding to "4", R.id.etFloor to "1", R.id.etApt to "2", R.id.etPhone to "01001234567")
            .forEach { (id, text) -> location.findViewById<TextView>(id)!!.text = text }
        location.findViewById<View>(R.id.btnSave)!!.performClick()
        TestNetwork.awaitMain { location.isFinishing }
        val profiles = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(ProfileService::class.java)
        // single() fails if the server has no address with this street, or more than one.
        val added = profiles.getAddresses().blockingFirst().single { it.address == "Street 9" }
        // Zone and full name were never typed: the saved address takes the user's zone and the
        // account's name, while building and latitude come from the form and the pin.
        assertEquals(listOf("zone-degla", "4", 29.955, "Nour Hassan"), listOf(added.zoneUUID, added.buildingNumber, added.latitude, added.fullName))
        // Activities built by Robolectric do not pass results to each other, so the location
        // screen's result code and intent are handed to the book by hand.
        shadowOf(book).receiveResult(adding, shadowOf(location).resultCode, shadowOf(location).resultIntent)
        TestNetwork.awaitMain { row("Street 9") != null }
        assertEquals("Nour Hassan", row("Street 9")!!.findViewById<TextView>(R.id.tvUserName)!!.text.toString())

        // Empties the book's started intents left over from the add, so the next one is the edit
        // screen.
        while (shadowOf(book).nextStartedActivity != null) Unit
        row("Road 233")!!.findViewById<View>(R.id.btnEditAddress)!!.performClick()
        val editing = FromStart.next(book)
        val edit = FromStart.open<LocationActivity>(editing)
        val building = edit.findViewById<TextView>(R.id.etBuilding)!!
        // The edit screen opens with the address's stored building, 12.
        assertEquals("12", building.text.toString())
        val moved = DeviceMap()
        val mapFragment = edit.supportFragmentManager.findFragmentById(R.id.mapLayout) as MapFragment
        mapFragment.onMapReady(moved.map)
        moved.drag(LatLng(29.958, 31.268))
        // The pin reaches the view model's state off the main thread; the save reads it from there.
        @Suppress("UNCHECKED_CAST")
        val pins = MapFragment::class.java.getDeclaredField("locationViewModel\$delegate").apply { isAccessible = true }.get(mapFragment) as Lazy<LocationViewModel>
        // Exact equality holds because the latitude is the very literal passed to drag.
        TestNetwork.awaitMain { withState(pins.value) { it.myLatLng()?.latitude } == 29.958 }
        // The building is changed only after the pin has landed in the view model's state.
        building.text = "14"
        edit.findViewById<View>(R.id.btnSave)!!.performClick()
        TestNetwork.awaitMain { edit.isFinishing }
        val saved = profiles.getAddresses().blockingFirst().single { it.address == "Road 233" }
        assertEquals(listOf("14", 29.958), listOf(saved.buildingNumber, saved.latitude))
        shadowOf(book).receiveResult(editing, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The edited row is found by its new building, and its address text must still carry Road
        // 233.
        TestNetwork.awaitMain { row("Building 14") != null }
        assertTrue(row("Building 14")!!.findViewById<TextView>(R.id.tvUserAddress)!!.text.contains("Road 233"))
    }

    /** Placing an order to an address whose phone is unverified asks for the code texted to it; entering it verifies the phone on the server. */
    @Test
    fun theCodeTextedToTheAddressPhoneVerifiesIt() {
        // The address, its basket and the basket's address are all set up through the API before
        // Home opens, so the test's only taps are the path to placing the order.
        signInWithStoredArea()
        val profiles = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(ProfileService::class.java)
        val work = profiles.addAddress(UserAddressRequest("city-cairo", "area-maadi", "zone-degla", "Nour Hassan", "01005550000",
            address = "Road 7", buildingNumber = "3", floor = "2", apartmentNumber = "5", location = Point(29.955, 31.265))).blockingGet()
        val baskets = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(BasketApi::class.java)
        // Quantity 2 is what the basket screen's count is later expected to show.
        baskets.createBasket(CreateBasketData("restaurant-koshary", "branch-koshary-maadi", "zone-degla", null, OrderItem(itemSizeUUID = "isz-koshary-m", quantity = 2))).blockingGet()
        baskets.updateBasketAddress(EditBasketAddressRequest(work.uuid)).blockingGet()
        val home = FromStart.home()
        val bar = home.findViewById<View>(R.id.includeBasketEntryView)!!
        // Home shows the basket bar once it has loaded the existing basket.
        TestNetwork.awaitMain { bar.isShown }
        home.findViewById<View>(R.id.viewBasketEntryFullState)!!.performClick()
        val basket = FromStart.open<BasketActivity>(FromStart.next(home))
        val checkout = basket.findViewById<View>(R.id.btnGoToCheckout)!!
        // Checkout is clicked only after the button is enabled and the quantity has loaded, so the
        // click acts on the loaded basket.
        TestNetwork.awaitMain { checkout.isEnabled && basket.findViewById<TextView>(R.id.tvBasketQuantity)?.text == "2" }
        checkout.performClick()
        // The phone shown is the address's, which shows the basket is using that address.
        TestNetwork.awaitMain { basket.findViewById<TextView>(R.id.tvUserPhone)?.text == "01005550000" }
        basket.findViewById<View>(R.id.btnPlaceOrder)!!.performClick()
        // The stub server records the code it texts per user and address uuid; it is read only
        // once it exists.
        TestNetwork.awaitMain { stub.server.textedCode("user-nour", work.uuid) != null }
        val code = stub.server.textedCode("user-nour", work.uuid)!!
        val page = basket.supportFragmentManager.findFragmentByTag("PhoneVerificationFragment")!!
        page.requireView().findViewById<CustomCodeInput>(R.id.code_input)!!.setCode(code)
        // The verification fragment being removed shows the code was accepted and the page closed.
        TestNetwork.awaitMain { page.isRemoving }
        assertTrue(profiles.getAddresses().blockingFirst().single { it.uuid == work.uuid }.verified)
    }

    /** A deleted address leaves the server; one the server no longer has comes back to its row. */
    @Test
    fun aDeletedAddressLeavesTheServerAndOneItRefusesReturns() {
        // Along with the sign-in's Road 233 address, Road 7 is added, so the book lists two.
        signInWithStoredArea()
        val profiles = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(ProfileService::class.java)
        val work = profiles.addAddress(UserAddressRequest("city-cairo", "area-maadi", "zone-degla", "Nour Hassan", "01005550000",
            address = "Road 7", buildingNumber = "3", floor = "2", apartmentNumber = "5", location = Point(29.955, 31.265))).blockingGet()
        val list = addressBook().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Taps the row's delete button and then the positive button of the latest dialog, the
        // confirmation.
        fun delete(row: Int) {
            list.getChildAt(row).findViewById<View>(R.id.btn_delete_address)!!.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        TestNetwork.awaitMain { list.childCount == 2 }
        // Picks whichever of the two rows holds Road 233, since their order is not fixed.
        delete((0..1).first { list.getChildAt(it).findViewById<TextView>(R.id.tvUserAddress)!!.text.contains("Road 233") })
        TestNetwork.awaitMain { profiles.getAddresses().blockingFirst().size == 1 }
        assertEquals(listOf(work.uuid), profiles.getAddresses().blockingFirst().map { it.uuid })
        // Road 7 is deleted on the server behind the app's back, so the book still lists it.
        profiles.deleteAddress(work.uuid).blockingAwait()
        TestNetwork.awaitMain { list.childCount == 1 }
        delete(0)
        // Deleting the row the server no longer has first empties the list, and the next wait
        // expects the row to come back.
        TestNetwork.awaitMain { list.childCount == 0 }
        TestNetwork.awaitMain { list.childCount == 1 }
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvUserAddress)!!.text.contains("Road 7"))
    }

    /** After a deletion above the primary address, another address marked primary becomes the server's primary. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anAddressMarkedPrimaryAfterADeletionAboveThePrimaryIsThePrimary() {
        // Three more addresses are added to the sign-in's Road 233; the last, Road 11, is the one
        // later deleted on the server.
        signInWithStoredArea()
        val profiles = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(ProfileService::class.java)
        val gone = listOf("Road 7", "Road 9", "Road 11").map { road -> profiles.addAddress(UserAddressRequest("city-cairo", "area-maadi", "zone-degla",
            "Nour Hassan", "01005550000", address = road, buildingNumber = "3", location = Point(29.955, 31.265))).blockingGet() }.last()
        // The book lists the primary first and, once it reloads, all by uuid: the first by uuid is primary, so the orders agree.
        val kept = profiles.getAddresses().blockingFirst().filter { it.uuid != gone.uuid }.sortedBy { it.uuid }
        // The first of the three kept addresses by uuid becomes primary before the book opens.
        profiles.setDefaultAddress(kept[0].uuid).blockingAwait()
        val book = addressBook()
        val list = book.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Matching the start of the address text up to a comma keeps "Road 7" from matching a row
        // that begins "Road 77,".
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvUserAddress)!!.text.startsWith("$text,") }
        // Four rows: the three kept addresses plus the one about to be deleted on the server.
        TestNetwork.awaitMain { list.childCount == 4 }
        // An address deleted elsewhere leaves the book when it reloads after the change of primary, which shows the reload done.
        profiles.deleteAddress(gone.uuid).blockingAwait()
        // Marking kept[2] primary reloads the book, which drops the deleted address and leaves
        // three rows.
        row(kept[2].address).findViewById<View>(R.id.btn_primary_address)!!.performClick()
        TestNetwork.awaitMain { list.childCount == 3 }
        // kept[0], the first primary, is the one deleted here.
        row(kept[0].address).findViewById<View>(R.id.btn_delete_address)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Two rows are left, kept[1] and kept[2], with kept[2] the primary.
        TestNetwork.awaitMain { list.childCount == 2 }
        val primary = row(kept[1].address).findViewById<TextView>(R.id.btn_primary_address)!!
        primary.performClick()
        // Pairs the uuids the server marks primary with the label on kept[1]'s primary button, so
        // one wait checks both.
        fun primaries() = listOf(profiles.getAddresses().blockingFirst().filter { it.primary }.map { it.uuid }, primary.text.toString())
        // Only kept[1] may be primary on the server, and its button must show the primary label.
        TestNetwork.awaitMain { primaries() == listOf(listOf(kept[1].uuid), book.getString(R.string.label_primary)) }
        assertEquals(listOf(listOf(kept[1].uuid), book.getString(R.string.label_primary)), primaries())
    }
}
