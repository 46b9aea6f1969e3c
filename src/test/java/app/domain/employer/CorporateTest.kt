/*
 * Tests the employer flows against the local ApiServer: companies are registered by location,
 * employers are referred and campaign codes are activated. Before each test, a user signs in by
 * email through AuthRepositoryImpl, with SharedPrefsTokenStorage over TestNetwork.prefs. Only then
 * is EmployerApi built from RemoteModule over TestNetwork's Retrofit. Within each test the asserts
 * are ordered, because later answers depend on what the server recorded from earlier calls.
 */
package app.domain.employer

import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.config.source.AuthApi
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.services.common.CommonApiService
import employer.api.EmployerApi
import location.domain.RegistrationStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubserver.ApiServer
import support.TestNetwork
import yc.RemoteModule

/** Registering a company, referring an employer and activating a campaign. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CorporateTest {

    private lateinit var server: ApiServer
    private lateinit var employerApi: EmployerApi

    @Before
    fun signIn() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
        // blockingGet waits for the sign-in to finish before any employer call is made.
        AuthRepositoryImpl(ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        val module = RemoteModule()
        employerApi = module.provideRepository(module.provideRemoteDataSource(TestNetwork.retrofit().create(CommonApiService::class.java)))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun companyIsRegisteredOnceAndOnlyWhereCompanyOffersAreServed() {
        val register = RegisterCompanyUseCase(employerApi)
        // 29.955, 31.27 lies where value meals are not offered. 30.065, 31.22 registers in
        // Zamalek, and registering the same company there a second time reports
        // USER_ALREADY_REGISTERED_TO_COMPANY.
        assertEquals(RegistrationStatus.AREA_DOES_NOT_SUPPORT_VALUE_MEALS,
            register.registerCompany("Degla Labs", "place-1", 29.955, 31.27).blockingGet().status)
        val registered = register.registerCompany("Island Studio", "place-2", 30.065, 31.22).blockingGet()
        assertEquals(RegistrationStatus.NORMAL_SUCCESS, registered.status)
        assertEquals("Zamalek", registered.areaName)
        assertEquals(RegistrationStatus.USER_ALREADY_REGISTERED_TO_COMPANY,
            register.registerCompany("Island Studio", "place-2", 30.065, 31.22).blockingGet().status)
        // An empty company name yields no status; the stream ends with an error carrying this
        // message.
        register.registerCompany("", "place-3", 30.065, 31.22).test().assertErrorMessage("Company Info is not complete")
    }

    @Test
    fun employerIsReferredAndCampaignCodeActivatesOnce() {
        ReferEmployerUseCase(employerApi)("Acme Foods", "hr@acme.example", null).blockingAwait()
        val activate = RegisterInCampaignUseCase(employerApi)
        // The same code is approved once and then reports CODE_USED_BEFORE; another campaign's
        // valid code can end pending instead of approved.
        assertEquals("INVALID_CODE", activate("campaign-acme", "WRONG").blockingGet().state)
        assertEquals("ACTIVATED_CAMPAIGN_APPROVED", activate("campaign-acme", "ACME2024").blockingGet().state)
        assertEquals("CODE_USED_BEFORE", activate("campaign-acme", "ACME2024").blockingGet().state)
        assertEquals("ACTIVATED_CAMPAIGN_PENDING", activate("campaign-nile", "NILE77").blockingGet().state)
        // Without an email the referral fails. Completable's blockingGet returns the error instead
        // of throwing it, here an HttpException with status 400.
        assertEquals(400, (ReferEmployerUseCase(employerApi)("Acme Foods", null, null).blockingGet() as HttpException).code())
    }
}
