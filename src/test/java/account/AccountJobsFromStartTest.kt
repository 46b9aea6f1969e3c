package account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.source.ApiModule
import app.di3.ApiServicesModule
import app.domain.employer.RegisterCompanyUseCase
import app.config.source.MoshiProvider
import app.model.LocalDataStore
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import editprofile.EditProfileFragment
import editprofile.EditProfileViewModel
import editprofile.PhotoUploadSheet
import app.prefs.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.companyregistration.RegisterToCompanyFragment
import com.prinelio.app.layers.presentation.components.GuestLoginSheetActivity
import com.prinelio.app.layers.entities.campaignActivation.UserCampaignStatus
import com.prinelio.app.layers.presentation.features.delivery.DeliveryCampaignActivationLauncher
import com.prinelio.app.layers.presentation.features.delivery.DeliveryFragment
import com.prinelio.app.layers.presentation.features.delivery.DeliveryState
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.items.add.ItemDetailsActivity
import com.prinelio.app.views.activities.EditProfileActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.WalkthroughActivity
import com.prinelio.app.layers.presentation.features.employerReferral.EmployerReferralActivity
import com.google.gson.JsonObject
import stubserver.ApiServer
import java.time.Duration
import com.prinelio.app.views.activities.login.LoginActivity
import location.presentation.LocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.signInWithStoredArea
import support.FromStart
import support.StubServer
import support.TestNetwork
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import yc.RemoteModule

/** The account part's jobs, each reached from the app's start as a user goes. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsFromStartTest {

    @get:Rule
    val stub = StubServer()

    private fun loginScreen(): LoginActivity {
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, RuntimeEnvironment.getApplication())
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return FromStart.open(FromStart.next(Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()))
    }

    /** The signed-in user's Me tab, from the home screen that the start opens. */
    private fun profileTab(): HomeActivity = meTab(FromStart.home())

    private fun meTab(home: HomeActivity): HomeActivity {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.navigation_profile
        TestNetwork.awaitMain { home.findViewById<TextView>(R.id.tvUserName)?.text?.isNotEmpty() == true }
        return home
    }

    /** Clicks [id] on [from] and opens the screen that the click starts. */
    private fun <T : Activity> click(from: Activity, id: Int): T {
        while (shadowOf(from).nextStartedActivity != null) Unit
        from.findViewById<View>(id)!!.performClick()
        return FromStart.open(FromStart.next(from))
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id)!!.setText(text)

    /** Without a session the start opens the login screen, and the server's user signs in with email. */
    @Test
    fun emailLogin() {
        val login = loginScreen()
        type(login, R.id.et_email, "nour@example.com")
        type(login, R.id.et_password, "secret123")
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        TestNetwork.awaitMain { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val user = LocalDataStore.getUserInfo()
        assertEquals("Nour Hassan", user.name)
        assertFalse(user.isGuest)
    }

    /** The login screen's guest button starts a guest session on the server, stored as a guest's. */
    @Test
    fun guestLogin() {
        val login = loginScreen()
        login.findViewById<View>(R.id.btn_login_guest)!!.performClick()
        TestNetwork.awaitMain { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val user = LocalDataStore.getUserInfo()
        assertTrue(user.uuid, user.isGuest && user.uuid.isNotEmpty())
    }

    /** The login screen's forgot-password link checks the number with the server. */
    @Test
    fun forgotPassword() {
        val forgot = click<Activity>(loginScreen(), R.id.btn_forgot_password)
        type(forgot, R.id.et_email, "01109876543")
        forgot.findViewById<View>(R.id.btn_reset_pw)!!.performClick()
        val layout = forgot.findViewById<TextInputLayout>(R.id.input_layout_email)!!
        TestNetwork.awaitMain { layout.error != null }
        assertEquals(forgot.getString(R.string.message_unregistered_email), layout.error.toString())
        type(forgot, R.id.et_email, "12345")
        forgot.findViewById<View>(R.id.btn_reset_pw)!!.performClick()
        assertEquals(forgot.getString(R.string.message_invalid_email), layout.error.toString())
        type(forgot, R.id.et_email, "01001234567")
        forgot.findViewById<View>(R.id.btn_reset_pw)!!.performClick()
        TestNetwork.awaitMain { ShadowToast.getLatestToast() != null }
        assertEquals(forgot.getString(R.string.message_check_email), ShadowToast.getTextOfLatestToast())
    }

    /** The Me tab shows the signed-in user's profile from the server, and her followers open from it. */
    @Test
    fun ownProfileAndFollowers() {
        val omar = ApiModule().provideAuthApi(TestNetwork.retrofit()).loginWithEmail(AuthPayload("omar@example.com", "secret123")).blockingGet()
        TestNetwork.prefs.edit().putString("prinelio_access_token", omar.accessToken).commit()
        ApiModule().provideSocialApi(TestNetwork.retrofit()).followUser("user-nour").blockingAwait()
        val home = profileTab()
        assertEquals("Nour Hassan", home.findViewById<TextView>(R.id.tvUserName)!!.text.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_edit_profile)!!.visibility)
        val followers = click<FragmentActivity>(home, R.id.tv_user_num_followers)
        val list = followers.findViewById<RecyclerView>(R.id.recycler_view)!!
        TestNetwork.awaitMain { list.adapter!!.itemCount == 2 }
        // Her follower's row, as the list binds it.
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = rows.createViewHolder(list, rows.getItemViewType(1)).also { rows.bindViewHolder(it, 1) }
        assertEquals("Omar Fathy", row.itemView.findViewById<TextView>(R.id.tvUserName)!!.text.toString())
    }

    /** Edit profile from the Me tab saves the new name on the server. */
    @Test
    fun editProfile() {
        val home = profileTab()
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.btn_edit_profile)!!.performClick()
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, FromStart.next(home)).setup()
        val edit = screen.get()
        val name = edit.findViewById<EditText>(R.id.etUserName)!!
        TestNetwork.awaitMain { name.text.isNotEmpty() }
        name.setText("Nour Adel")
        // She looks at another app for a moment and comes back to the form.
        screen.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Nour Adel", name.text.toString())
        shadowOf(edit).clickMenuItem(R.id.action_save)
        TestNetwork.awaitMain { edit.isFinishing }
        val saved = ApiModule().provideProfileService(TestNetwork.retrofit(MoshiProvider.createMoshi())).getProfile().blockingGet().toUserData().userInfo
        assertEquals(listOf("Nour Adel", "FEMALE", "1994-03-12"), listOf(saved.name, saved.gender, saved.birthDate?.take(10)))
        assertEquals("Nour Adel", LocalDataStore.getUserInfo().name)
    }

    /** Fills the sign-up form that [login] shows with Salma's details and sends it. */
    private fun createSalmasAccount(login: LoginActivity) {
        TestNetwork.awaitMain { login.findViewById<View>(R.id.btn_create_account) != null }
        type(login, R.id.et_name, "Salma Adel")
        type(login, R.id.et_email, "salma@example.com")
        type(login, R.id.et_password, "Koshary#2024")
        login.findViewById<View>(R.id.btn_create_account)!!.performClick()
        TestNetwork.awaitMain { login.isFinishing }
    }

    /** The login screen's sign-up tab registers a new account on the server and signs her in with it. */
    @Test
    fun signUp() {
        val login = loginScreen()
        login.findViewById<TabLayout>(R.id.tl_auth)!!.getTabAt(1)!!.select()
        // The terms text's Privacy policy opens the privacy page.
        val privacy = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/privacy"))
        val browser = ComponentName("browser", "Browser")
        shadowOf(login.packageManager).addActivityIfNotPresent(browser)
        shadowOf(login.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        TestNetwork.awaitMain { login.findViewById<View>(R.id.tv_terms) != null }
        val terms = login.findViewById<TextView>(R.id.tv_terms)!!
        val link = (terms.text as Spanned).let { it.getSpans(it.indexOf("Privacy policy"), it.indexOf("Privacy policy") + 1, ClickableSpan::class.java) }
        link.single().onClick(terms)
        assertEquals(privacy.data, shadowOf(login).nextStartedActivity.data)
        // A password that meets every rule leaves the button off while the name is blank.
        type(login, R.id.et_email, "salma@example.com")
        type(login, R.id.et_password, "Koshary#2024")
        assertFalse(login.findViewById<View>(R.id.btn_create_account)!!.isEnabled)
        createSalmasAccount(login)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("Salma Adel", LocalDataStore.getUserInfo().name)
        ApiModule().provideAuthApi(TestNetwork.retrofit()).loginWithEmail(AuthPayload("salma@example.com", "Koshary#2024")).blockingGet()
    }

    /** Change email from Settings: the server takes the new address, and she signs in with it. */
    @Test
    fun changeEmail() {
        val settings = click<FragmentActivity>(profileTab(), R.id.btn_settings)
        // The same Settings' open-source licences page shows the asset that lists the build's libraries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val licences = click<Activity>(settings, R.id.btnSettingsLicenses)
        assertEquals("file:///android_asset/licenses.html", shadowOf(licences.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(licences.assets.open("licenses.html").reader().readText().contains("com.squareup.retrofit2 (adapter-rxjava2"))
        val change = click<Activity>(settings, R.id.btnChangeEmail)
        type(change, R.id.etNewEmail, "nour.hassan@example.com")
        change.findViewById<View>(R.id.btnChangeEmail)!!.performClick()
        TestNetwork.awaitMain { change.isFinishing }
        assertEquals("nour.hassan@example.com", LocalDataStore.getUserInfo().email)
        ApiModule().provideAuthApi(TestNetwork.retrofit()).loginWithEmail(AuthPayload("nour.hassan@example.com", "secret123")).blockingGet()
    }

    /** Edit profile's avatar: a photo picked from the gallery is uploaded and saved as her avatar on the server. */
    @Test
    fun changePhoto() {
        val edit = click<FragmentActivity>(profileTab(), R.id.btn_edit_profile)
        TestNetwork.awaitMain { edit.findViewById<EditText>(R.id.etUserName)!!.text.isNotEmpty() }
        edit.findViewById<View>(R.id.btnChangeAvatar)!!.performClick()
        val sheet = { edit.supportFragmentManager.fragments.filterIsInstance<PhotoUploadSheet>().singleOrNull()?.view }
        TestNetwork.awaitMain { sheet() != null }
        val options = sheet()!!.findViewById<RecyclerView>(R.id.epoxy_recycler_view)!!
        @Suppress("UNCHECKED_CAST") val rows = options.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        rows.createViewHolder(options, rows.getItemViewType(0)).also { rows.bindViewHolder(it, 0) }.itemView.performClick()
        val gallery = shadowOf(edit).nextStartedActivityForResult
        val photo = File(edit.cacheDir, "avatar.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val form = edit.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().single()
        val state = EditProfileFragment::class.java.getDeclaredField("editProfileViewModel\$delegate").apply { isAccessible = true }
        // The picked photo reaches the form's state, as the avatar it shows, before she saves.
        TestNetwork.awaitMain { withState((state.get(form) as Lazy<*>).value as EditProfileViewModel) { it.newImageFile is Success } }
        shadowOf(edit).clickMenuItem(R.id.action_save)
        TestNetwork.awaitMain { edit.isFinishing }
        val saved = ApiModule().provideProfileService(TestNetwork.retrofit(MoshiProvider.createMoshi())).getProfile().blockingGet().toUserData().userInfo
        assertTrue(saved.avatar, saved.avatarPhotoUUID!!.isNotEmpty() && saved.avatar!!.endsWith(saved.avatarPhotoUUID!!))
    }

    /** Edit profile's photo sheet, made again as she turns the phone, closes itself rather than leaving options whose tap has no one to answer it. */
    @Test
    fun photoSheetAfterATurn() {
        val home = profileTab()
        while (shadowOf(home).nextStartedActivity != null) Unit
        home.findViewById<View>(R.id.btn_edit_profile)!!.performClick()
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, FromStart.next(home)).setup()
        TestNetwork.awaitMain { screen.get().findViewById<EditText>(R.id.etUserName)!!.text.isNotEmpty() }
        screen.get().findViewById<View>(R.id.btnChangeAvatar)!!.performClick()
        val sheet = { screen.get().supportFragmentManager.fragments.filterIsInstance<PhotoUploadSheet>().singleOrNull()?.view }
        TestNetwork.awaitMain { sheet() != null }
        screen.configurationChange(Configuration(screen.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, sheet())
    }

    /** Signs the server's user in on the login screen that the start opens, and follows it to the home screen. */
    private fun signInOnLoginScreen(): HomeActivity {
        TestNetwork.prefs.edit().putString("prinelio_user_area_id", "area-maadi").putString("prinelio_user_zone_id", "zone-degla")
            .putBoolean("prinelio_user_prefer_manual_location_selection", true).commit()
        val login = loginScreen()
        type(login, R.id.et_email, "nour@example.com")
        type(login, R.id.et_password, "secret123")
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        TestNetwork.awaitMain { login.isFinishing }
        val splash = FromStart.next(login)
        // The push-token job that the login screen enqueued, run as the system runs it.
        val job = Robolectric.buildService(Class.forName("com.prinelio.app.services.RegistrationIntentService")
            .asSubclass(android.app.Service::class.java)).create().get()
        job.javaClass.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(job, Intent())
        TestNetwork.awaitMain { app.prefs.PrinelioPreferences.getBoolean("sentTokenToServer", job) }
        return FromStart.open(FromStart.next(FromStart.open<MainActivity>(splash)))
    }

    /**
     * Signed in on the login screen (which registers the device's push token with the server), the user
     * opens Settings from the Me tab and logs out: the server drops the token, and the login screen opens on a
     * cleared store. A new start, past the walkthrough again, opens the login screen: the session is gone.
     */
    @Test
    fun settingsLogout() {
        val settings = click<FragmentActivity>(meTab(signInOnLoginScreen()), R.id.btn_settings)
        settings.findViewById<View>(R.id.btnLogout)!!.performClick()
        TestNetwork.awaitMain { settings.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(LocalDataStore.getUserInfo().isGuest)
        val splash = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val walkthrough = FromStart.next(splash)
        assertEquals(WalkthroughActivity::class.java.name, walkthrough.component!!.className)
        shadowOf(splash).receiveResult(walkthrough, Activity.RESULT_OK, null)
        assertEquals(LoginActivity::class.java.name, FromStart.next(splash).component!!.className)
    }

    /**
     * Change password from Settings: a wrong current password gets the app's own message and the server keeps
     * the old one; with the right one the server takes the new password.
     */
    @Test
    fun changePassword() {
        val settings = click<FragmentActivity>(profileTab(), R.id.btn_settings)
        val change = click<Activity>(settings, R.id.btnSettingsChangePassword)
        type(change, R.id.et_current_password, "secret124")
        type(change, R.id.et_new_password, "NewSecret9!")
        type(change, R.id.et_confirm_password, "NewSecret9!")
        change.findViewById<View>(R.id.btn_change_password)!!.performClick()
        val wrong = change.getString(R.string.message_invalid_old_password)
        TestNetwork.awaitMain { ShadowToast.getTextOfLatestToast() == wrong }
        assertEquals(wrong, ShadowToast.getTextOfLatestToast())
        ApiModule().provideAuthApi(TestNetwork.retrofit()).loginWithEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        type(change, R.id.et_current_password, "secret123")
        change.findViewById<View>(R.id.btn_change_password)!!.performClick()
        TestNetwork.awaitMain { change.isFinishing }
        ApiModule().provideAuthApi(TestNetwork.retrofit()).loginWithEmail(AuthPayload("nour@example.com", "NewSecret9!")).blockingGet()
    }

    /** Settings -> Language: she picks Arabic and saves, and the app starts again in Arabic; then back to English. */
    @Test
    fun changeLanguage() {
        fun switchTo(home: HomeActivity, language: Int, code: String): HomeActivity {
            val settings = click<FragmentActivity>(meTab(home), R.id.btn_settings)
            settings.findViewById<View>(R.id.btnSettingsLanguage)!!.performClick()
            val sheet = { settings.supportFragmentManager.findFragmentByTag("ChangeLanguageSheet")?.view }
            TestNetwork.awaitMain { sheet() != null }
            sheet()!!.findViewById<View>(language)!!.performClick()
            sheet()!!.findViewById<View>(R.id.btnSaveAndChange)!!.performClick()
            val splash = FromStart.open<MainActivity>(FromStart.next(settings))
            assertEquals(code, splash.resources.configuration.locales[0].language)
            return FromStart.open(FromStart.next(splash))
        }
        val home = FromStart.home()
        // Her place in Maadi, picked on the map, which each start that the switch runs finds again.
        TestNetwork.prefs.edit().putString("prinelio_user_latitude", "29.96").putString("prinelio_user_longitude", "31.26").commit()
        val arabic = switchTo(home, R.id.radioArabic, "ar")
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.resources.configuration.layoutDirection)
        // Home itself lays out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)
        val english = switchTo(arabic, R.id.radioEnglish, "en")
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.resources.configuration.layoutDirection)
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.window.decorView.layoutDirection)
    }

    /** What another device of the same user does: its refresh revokes every access token she holds. */
    private fun refreshElsewhere(refreshToken: String) {
        val connection = URL(stub.server.url() + "/api/auth-svc/1.0/auth").openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(refreshToken.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /**
     * Signed in on the login screen, her access token is revoked by another device's refresh; Edit profile's
     * request gets a 401, the session is renewed with her stored refresh token and the request retried.
     */
    @Test
    fun revokedSessionIsRenewed() {
        val home = meTab(signInOnLoginScreen())
        val access = TestNetwork.prefs.getString("prinelio_access_token", null)
        val other = ApiModule().provideAuthApi(TestNetwork.retrofit()).loginWithEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        refreshElsewhere(other.refreshToken)
        val edit = click<FragmentActivity>(home, R.id.btn_edit_profile)
        val name = edit.findViewById<EditText>(R.id.etUserName)!!
        TestNetwork.awaitMain { name.text.isNotEmpty() }
        assertEquals("Nour Hassan", name.text.toString())
        assertNotEquals(access, TestNetwork.prefs.getString("prinelio_access_token", null))
    }

    /** Once her refresh token is spent elsewhere, the next 401 logs her out to the login screen on a cleared store. */
    @Test
    fun spentSessionLogsOut() {
        val home = meTab(signInOnLoginScreen())
        refreshElsewhere(TestNetwork.prefs.getString("prinelio_refresh_token", null)!!)
        val edit = click<FragmentActivity>(home, R.id.btn_edit_profile)
        TestNetwork.awaitMain { edit.isFinishing }
        assertEquals(edit.getString(R.string.message_session_expired), ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, FromStart.next(edit).component!!.className)
        assertTrue(LocalDataStore.getUserInfo().isGuest)
    }

    /**
     * With Remote Config's business entry on, Settings opens company registration; the company picked there (the
     * place as the Places SDK hands it over: Google's servers can't be had) lies in an area with company offers, the
     * server registers her to it and Home opens.
     */
    @Test
    fun registerCompany() {
        FirebaseRemoteConfig.getInstance().publish("show_prinelio_for_business_settings_entry_point", true)
        val settings = click<FragmentActivity>(profileTab(), R.id.btn_settings)
        val entry = settings.findViewById<View>(R.id.btnPrinelioForBusinessRegistration)!!
        TestNetwork.awaitMain { entry.isShown }
        assertTrue(entry.isShown)
        val registration = click<FragmentActivity>(settings, R.id.btnPrinelioForBusinessRegistration)
        registration.findViewById<View>(R.id.btnRegisterToCompany)!!.performClick()
        // She starts a search, goes back at once, and comes in again; nothing fails on the main thread meanwhile.
        TestNetwork.awaitMain { registration.findViewById<View>(R.id.autoCompleteEditText) != null }
        val main = Thread.currentThread()
        val onCrash = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        type(registration, R.id.autoCompleteEditText, "I")
        registration.findViewById<View>(R.id.btnBack)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        main.uncaughtExceptionHandler = onCrash
        assertEquals(listOf<Throwable>(), crashes)
        registration.findViewById<View>(R.id.btnRegisterToCompany)!!.performClick()
        TestNetwork.awaitMain { registration.findViewById<View>(R.id.btnChooseCompany) != null }
        val choose = registration.findViewById<View>(R.id.btnChooseCompany)!!
        val step = registration.supportFragmentManager.fragments.filterIsInstance<RegisterToCompanyFragment>().single()
        val places = RegisterToCompanyFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
        // PlacesHelper hands the place's id, then its name, as the fragment's place listeners pass them on.
        (places.get(step) as Lazy<*>).value.let { it as LocationViewModel }.setLocation(30.065, 31.22, "place-island", "Island Studio Building")
        type(registration, R.id.etCompanyName, "Island Studio")
        TestNetwork.awaitMain { choose.isEnabled }
        choose.performClick()
        TestNetwork.awaitMain { registration.isFinishing }
        assertEquals(HomeActivity::class.java.name, FromStart.next(registration).component!!.className)
        val corporate = ApiServicesModule.provideUserApi(TestNetwork.retrofit()).getUserCorporateData().blockingGet()
        assertEquals(listOf(true, "Island Studio"), listOf(corporate.isCorporateUser, corporate.companyName))
        @Suppress("UNCHECKED_CAST")
        val users = ApiServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(stub.server) as Map<String, JsonObject>
        assertEquals("place-island", users.getValue("user-nour").getAsJsonObject("company").get("googlePlaceId").asString)
    }

    /** A corporate user's Delivery tab opens the corporate onboarding, its pages from Remote Config. */
    @Test
    fun corporateOnboarding() {
        signInWithStoredArea()
        val companies = RemoteModule().run { provideRepository(provideRemoteDataSource(ApiModule().provideCommonApi(TestNetwork.retrofit()))) }
        RegisterCompanyUseCase(companies).registerCompany("Island Studio", "place-2", 30.065, 31.22).blockingGet()
        val onboarding = FromStart.open<FragmentActivity>(FromStart.next(FromStart.home()))
        val pages = onboarding.findViewById<ViewPager2>(R.id.viewPager)!!
        TestNetwork.awaitMain { (pages.adapter?.itemCount ?: 0) > 0 }
        assertTrue(pages.adapter!!.itemCount > 0)
    }

    /** The Me tab's referral banner opens the referral screen with the user's code. */
    @Test
    fun referral() {
        val referral = click<FragmentActivity>(profileTab(), R.id.referral_view)
        val link = referral.findViewById<TextView>(R.id.btnCopy)!!
        TestNetwork.awaitMain { link.text.contains("NOUR50") }
        assertTrue(link.text.toString(), link.text.contains("ref%2FNOUR50"))
    }

    /** A newcomer follows a friend's referral link, which opens sign-up; the account she creates is referred by the link's code. */
    @Test
    fun signUpFromAReferralLink() {
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, RuntimeEnvironment.getApplication())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.prinelio.com/ref/NOUR50?name=Nour")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        val login = FromStart.open<LoginActivity>(FromStart.next(FromStart.open<Activity>(link.setClassName(target.packageName, target.name))))
        createSalmasAccount(login)
        val profile = ApiModule().provideProfileService(TestNetwork.retrofit(MoshiProvider.createMoshi())).getProfile().blockingGet()
        assertEquals(listOf("Salma Adel", "NOUR50"), profile.toUserData().userInfo.let { listOf(it.name, it.referredBy) })
    }

    /**
     * The employer referral screen, opened as its launcher opens it, shows the texts it is given; a company name
     * too short gets the form's own error, and the referral sent once it is right is kept by the server.
     */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun referEmployer() {
        val referral = referralScreen().get()
        assertEquals(listOf("Your company", "Meals at work", "Tell us where you work"),
            listOf(R.id.tvScreenHeader, R.id.tvTitle, R.id.tvDescription).map { referral.findViewById<TextView>(it)!!.text.toString() })
        val refer = sendReferral(referral, "IS")
        val name = referral.findViewById<TextInputLayout>(R.id.tilCompanyName)!!
        TestNetwork.awaitMain { name.error != null }
        assertEquals("The company name must be 3 to 25 characters", name.error.toString())
        type(referral, R.id.etCompanyName, "Island Studio")
        TestNetwork.awaitMain { name.error == null }
        refer.performClick()
        @Suppress("UNCHECKED_CAST")
        val users = ApiServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(stub.server) as Map<String, JsonObject>
        TestNetwork.awaitMain { users.getValue("user-nour").has("referredCompanies") }
        val sent = users.getValue("user-nour").getAsJsonArray("referredCompanies").single().asJsonObject
        assertEquals(listOf("Island Studio", "hr@islandstudio.example", "01001112222"), listOf("companyName", "hrEmail", "hrPhoneNumber").map { sent.get(it).asString })
        // The screen closes a second after it shows the success.
        TestNetwork.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); referral.isFinishing }
        assertTrue(referral.isFinishing)
    }

    /** Types the company [name], the HR e-mail and mobile number into [referral]'s form and sends it once it can be sent; its button. */
    private fun sendReferral(referral: Activity, name: String): View {
        type(referral, R.id.etCompanyName, name)
        type(referral, R.id.etHREmail, "hr@islandstudio.example")
        type(referral, R.id.etHRMobileNumber, "01001112222")
        val refer = referral.findViewById<View>(R.id.btnReferMyCompany)!!
        TestNetwork.awaitMain { refer.isEnabled }
        refer.performClick()
        return refer
    }

    /** A user who leaves the employer referral screen as it shows the success, before it closes itself, leaves it safely. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun leavingTheEmployerReferralAsItSucceeds() {
        val screen = referralScreen()
        val referral = screen.get()
        val refer = sendReferral(referral, "Island Studio") as MaterialButton
        // The button's shape takes the success colour; she leaves before the screen closes itself a second later.
        val shape = ((refer.background as LayerDrawable).getDrawable(0) as InsetDrawable).drawable as LayerDrawable
        val success = ContextCompat.getColor(referral, R.color.SuccessDefault)
        TestNetwork.awaitMain { (shape.getDrawable(1) as MaterialShapeDrawable).tintList?.defaultColor == success }
        assertEquals(success, (shape.getDrawable(1) as MaterialShapeDrawable).tintList?.defaultColor)
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The employer referral screen, opened as its launcher opens it, once its form shows. */
    private fun referralScreen(): ActivityController<EmployerReferralActivity> {
        val home = FromStart.home()
        EmployerReferralActivity.start(home, "Your company", "Meals at work", "Tell us where you work", null)
        val screen = Robolectric.buildActivity(EmployerReferralActivity::class.java, FromStart.next(home)).setup()
        TestNetwork.awaitMain { screen.get().findViewById<View>(R.id.etCompanyName) != null }
        return screen
    }

    /** Taps the shown text [text] of [screen] (in a view with [id], if given), or what listens around it. */
    private fun tap(screen: Activity, text: String, id: Int = View.NO_ID) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text && (id == View.NO_ID || v.id == id) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        fun listener(v: View?): View? = if (v == null || v.hasOnClickListeners()) v else listener(v.parent as? View)
        TestNetwork.awaitMain { listener(find(screen.window.decorView)) != null }
        (listener(find(screen.window.decorView)) ?: throw AssertionError("$text is not shown")).performClick()
    }

    /** A guest with a stored area, from the login screen's guest button to the restaurant page that Home lists. */
    private fun guestOnRestaurantPage(): RestaurantActivity {
        TestNetwork.prefs.edit().putString("prinelio_user_area_id", "area-maadi").putString("prinelio_user_zone_id", "zone-degla")
            .putBoolean("prinelio_user_prefer_manual_location_selection", true).commit()
        val login = loginScreen()
        login.findViewById<View>(R.id.btn_login_guest)!!.performClick()
        TestNetwork.awaitMain { login.isFinishing }
        val home = FromStart.open<HomeActivity>(FromStart.next(FromStart.open<MainActivity>(FromStart.next(login))))
        tap(home, "Koshary El Tahrir")
        return FromStart.open(FromStart.next(home))
    }

    /** The koshary's item screen of [page], where a large one is added. */
    private fun addKoshary(page: RestaurantActivity, opened: Intent = run { tap(page, "Koshary", R.id.tvMenuItemName); FromStart.next(page) }) =
        opened to FromStart.open<ItemDetailsActivity>(opened).also { item ->
            for (choice in listOf("Large", "Fried onions", "Hot sauce", "Add to basket")) tap(item, choice)
        }

    /** The guest login sheet that [item] opens, once its buttons listen. */
    private fun guestSheet(item: ItemDetailsActivity): Pair<Intent, GuestLoginSheetActivity> {
        val opened = FromStart.next(item)
        val sheet = FromStart.open<GuestLoginSheetActivity>(opened)
        TestNetwork.awaitMain { sheet.supportFragmentManager.findFragmentByTag("GuestLoginSheet")?.view?.findViewById<View>(R.id.btn_login)?.hasOnClickListeners() == true }
        return opened to sheet
    }

    /** A guest adding an item gets the guest login sheet; she logs in from it and the item goes to her basket on the server. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun guestLogsInFromTheItemScreen() {
        val page = guestOnRestaurantPage()
        val (toItem, item) = addKoshary(page)
        val (opened, sheet) = guestSheet(item)
        sheet.supportFragmentManager.findFragmentByTag("GuestLoginSheet")!!.requireView().findViewById<View>(R.id.btn_login)!!.performClick()
        val toLogin = FromStart.next(sheet)
        val login = FromStart.open<LoginActivity>(toLogin)
        type(login, R.id.et_email, "nour@example.com")
        type(login, R.id.et_password, "secret123")
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        TestNetwork.awaitMain { login.isFinishing }
        shadowOf(sheet).receiveResult(toLogin, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        assertTrue(sheet.isFinishing)
        shadowOf(item).receiveResult(opened, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        TestNetwork.awaitMain { item.isFinishing }
        shadowOf(page).receiveResult(toItem, shadowOf(item).resultCode, shadowOf(item).resultIntent)
        val baskets = ApiModule().provideBasketApi(TestNetwork.retrofit(MoshiProvider.createMoshi()))
        TestNetwork.awaitMain { baskets.getCompactBasket().blockingGet().code() == 200 }
        assertEquals("isz-koshary-l", baskets.getBasketDetails().blockingGet().data.categories.single().items.single().itemSizeUUID)
        assertEquals("Nour Hassan", LocalDataStore.getUserInfo().name)
    }

    /** The sheet's continue-as-guest starts a new guest session on the server and closes the sheet with it. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun guestContinuesFromTheItemScreensSheet() {
        val (_, item) = addKoshary(guestOnRestaurantPage())
        val guest = LocalDataStore.getUserInfo().uuid
        val (_, sheet) = guestSheet(item)
        sheet.supportFragmentManager.findFragmentByTag("GuestLoginSheet")!!.requireView().findViewById<View>(R.id.btn_login_fb)!!.performClick()
        TestNetwork.awaitMain { sheet.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        val user = LocalDataStore.getUserInfo()
        assertTrue(user.uuid, user.isGuest && user.uuid != guest)
    }

    /**
     * The campaign activation screen, opened with the intent that the Delivery tab's launcher builds for a
     * campaign she is not linked to (nothing in the app opens it): her pass code links her to the campaign's company
     * on the server, and the screen closes.
     */
    /** The campaign activation screen that the Delivery tab's launcher opens for [status] and [campaign]. */
    private fun activationScreen(status: UserCampaignStatus, campaign: String): FragmentActivity {
        val home = FromStart.home()
        val delivery = { home.supportFragmentManager.fragments.filterIsInstance<DeliveryFragment>().firstOrNull() }
        TestNetwork.awaitMain { delivery()?.isResumed == true }
        while (shadowOf(home).nextStartedActivity != null) Unit
        DeliveryCampaignActivationLauncher(delivery()!!, status.status).invoke(DeliveryState(campaignId = campaign))
        return FromStart.open(FromStart.next(home))
    }

    /** Types [code] in [activation]'s pass code form, as the list binds its row, and verifies it once the form holds it; the row is returned. */
    private fun verifyCode(activation: FragmentActivity, code: String): RecyclerView.ViewHolder {
        val form = activation.findViewById<RecyclerView>(R.id.rv)!!
        TestNetwork.awaitMain { (form.adapter?.itemCount ?: 0) == 2 }
        @Suppress("UNCHECKED_CAST") val rows = form.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = rows.createViewHolder(form, rows.getItemViewType(1)).also { rows.bindViewHolder(it, 1) }
        val field = row.itemView.findViewById<EditText>(R.id.etActivationCode)!!
        val verify = activation.findViewById<View>(R.id.btnVerifyPassCode)!!
        field.setText("")
        TestNetwork.awaitMain { !verify.isEnabled }
        field.setText(code)
        TestNetwork.awaitMain { verify.isEnabled }
        verify.performClick()
        return row
    }

    /**
     * The campaign activation screen, opened with the intent that the Delivery tab's launcher builds for a
     * campaign she is not linked to (nothing in the app opens it): her pass code links her to the campaign's company
     * on the server, and the screen closes.
     */
    @Test
    fun campaignActivation() {
        val activation = activationScreen(UserCampaignStatus.NOT_LINKED, "campaign-acme")
        verifyCode(activation, "ACME2024")
        TestNetwork.awaitMain { activation.isFinishing }
        val corporate = ApiServicesModule.provideUserApi(TestNetwork.retrofit()).getUserCorporateData().blockingGet()
        assertEquals(listOf(true, "Acme Foods"), listOf(corporate.isCorporateUser, corporate.companyName))
    }

    /**
     * A wrong pass code is shown as invalid on the form; the right one of a company whose HR is not verified yet
     * leaves her pending, on the pending page, whose button closes the screen; a campaign she is already linked to
     * opens on the used-before page.
     */
    @Test
    fun campaignActivationPendingAndUsedBefore() {
        val activation = activationScreen(UserCampaignStatus.NOT_LINKED, "campaign-nile")
        val row = verifyCode(activation, "NILE00")
        val field = row.itemView.findViewById<TextInputLayout>(R.id.tilActivationCode)!!
        @Suppress("UNCHECKED_CAST") val rows = activation.findViewById<RecyclerView>(R.id.rv)!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        TestNetwork.awaitMain { rows.bindViewHolder(row, 1); field.error != null }
        assertEquals(activation.getString(R.string.error_invalid_code), field.error.toString())
        verifyCode(activation, "NILE77")
        val pending = { activation.supportFragmentManager.findFragmentByTag("PendingCampaignFragment")?.view }
        TestNetwork.awaitMain { pending() != null }
        pending()!!.findViewById<View>(R.id.btn)!!.performClick()
        assertTrue(activation.isFinishing)
        val usedBefore = FromStart.open<FragmentActivity>(Intent(activation, activation.javaClass)
            .putExtra("userCampaignStatus", UserCampaignStatus.LINKED_TO_SAME_COMPANY.status).putExtra("CampaignId", "campaign-nile"))
        val page = usedBefore.supportFragmentManager.findFragmentByTag("UsedBeforeCampaignFragment")!!.requireView()
        page.findViewById<View>(R.id.btn)!!.performClick()
        assertTrue(usedBefore.isFinishing)
    }
}
