/*
 * Each test gets a stub API server, and the "prinelio.api.host" system property points the app's
 * network code at it until the test ends. The first test runs LocationPresenterImpl with a
 * LocationView that records every callback as a string in events, then checks the order of those
 * strings. The second test builds AddAddressUseCase from AddressModule's data source and
 * repository, and checks which error each bad field produces.
 */
package location

import address.AddressModule
import app.address.usecase.AddAddressUseCase
import app.config.source.MoshiProvider
import app.config.source.ProfileService
import app.config.source.SocialApi
import app.errors.EmptyAddressInfoException
import app.errors.EmptyCompanyNameException
import app.errors.EmptyFloorNoException
import app.errors.InvalidPhoneException
import app.errors.LocationNotMatchOriginException
import app.errors.LocationOutOfCoverageError
import app.errors.SimpleException
import app.location.search.LocationPresenterImpl
import app.location.search.LocationView
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import domain2.LocateMeUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** The rules that picking a location and saving an address rest on: a point outside every zone, an address checked field by field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationJobsTest {

    private lateinit var server: ApiServer
    /**
     * JUnit 4 builds a new instance for each test method, so this list starts empty in every test.
     */
    private val events = mutableListOf<String>()

    @Before
    fun startServer() {
        server = ApiServer.start()
        // Set only after start(), since the server's URL is known only then; the @After step
        // clears it.
        System.setProperty("prinelio.api.host", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so a later test does not read the host of a server that has stopped.
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun detectingAPointOutsideEveryZoneReportsAnError() {
        val view = object : LocationView {
            override fun showLocation(city: City?, area: Area?, zone: Zone?, lat: Double?, lon: Double?) { events += "location" }
            // Only a SimpleException counts as "not found"; any other error is recorded as
            // "error", so the assertion also checks the type of the error.
            override fun showError(e: Throwable) { events += if (e is SimpleException) "not found" else "error" }
            override fun setLoading(value: Boolean) { events += "loading $value" }
        }
        val api = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(SocialApi::class.java)
        LocationPresenterImpl(view, LocateMeUseCase(api)).locate(10.0, 10.0, false)
        // Waits for three callbacks because the callbacks arrive on the main thread after the
        // network call, not inside locate().
        TestNetwork.awaitMain { events.size == 3 }
        // The expected order shows the loading flag is turned off before the error is shown.
        assertEquals(listOf("loading true", "loading false", "not found"), events)
    }

    @Test
    fun anAddressIsCheckedFieldByFieldBeforeItIsSent() {
        val api = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(ProfileService::class.java)
        val module = AddressModule()
        val useCase = AddAddressUseCase(module.provideRepository(module.provideRemoteDataSource(api)))
        // The defaults make up one valid address, and each call overrides one or two of them;
        // single() fails unless the call ends with exactly one error.
        fun error(
            info: String = "Road 9", floor: String = "2", phone: String = "01001234567", company: String = "",
            isCompany: Boolean = false, located: String? = "zone-degla", original: String = "zone-degla"
        ): Throwable = useCase.addAddress(
            "Nour", 29.96, 31.27, located, "area-maadi", "city-cairo", original, "area-maadi", "city-cairo",
            info, "12", floor, "7", phone, company, isCompany
        ).test().errors().single()

        // Info " " and floor "" are both bad, yet the info error comes back, so info is checked
        // before floor.
        assertEquals(EmptyAddressInfoException, error(info = " ", floor = ""))
        // In the same way, floor " " wins over phone "", so floor is checked before phone.
        assertEquals(EmptyFloorNoException, error(floor = " ", phone = ""))
        assertEquals(InvalidPhoneException, error(phone = "12345"))
        // isCompany = true with the default empty company name is what triggers this error.
        assertEquals(EmptyCompanyNameException, error(isCompany = true))
        // A null located zone, the fourth argument, means the point is outside coverage.
        assertEquals(LocationOutOfCoverageError, error(located = null))
        // The original zone differs from the located "zone-degla"; this error is checked by its
        // type, not by equality.
        val mismatch = error(original = "zone-sarayat")
        assertTrue(mismatch is LocationNotMatchOriginException)
    }
}
