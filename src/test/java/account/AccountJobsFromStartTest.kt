package account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.model.LocalDataStore
import com.prinelio.datasource.remote.model.auth.AuthPayload
import app.prefs.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.login.LoginActivity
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
import org.robolectric.shadows.ShadowToast
import support.FromStart
import support.StubServer
import support.TestNetwork
import java.net.HttpURLConnection
import java.net.URL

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

    /** J3: without a session the start opens the login screen, and the server's user signs in with email. */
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

    /** J3: the login screen's guest button starts a guest session on the server, stored as a guest's. */
    @Test
    fun guestLogin() {
        val login = loginScreen()
        login.findViewById<View>(R.id.btn_login_guest)!!.performClick()
        TestNetwork.awaitMain { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val user = LocalDataStore.getUserInfo()
        assertTrue(user.uuid, user.isGuest && user.uuid.isNotEmpty())
    }

    /** J4: the login screen's forgot-password link checks the number with the server. */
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

    /** J29: the Me tab shows the signed-in user's profile from the server, and her followers open from it. */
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

    /** J30: Edit profile from the Me tab saves the new name on the server. */
    @Test
    fun editProfile() {
        val edit = click<FragmentActivity>(profileTab(), R.id.btn_edit_profile)
        val name = edit.findViewById<EditText>(R.id.etUserName)!!
        TestNetwork.awaitMain { name.text.isNotEmpty() }
        name.setText("Nour Adel")
        shadowOf(edit).clickMenuItem(R.id.action_save)
        TestNetwork.awaitMain { edit.isFinishing }
        val saved = ApiModule().provideProfileService(TestNetwork.retrofit(MoshiProvider.createMoshi())).getProfile().blockingGet().toUserData().userInfo
        assertEquals(listOf("Nour Adel", "FEMALE", "1994-03-12"), listOf(saved.name, saved.gender, saved.birthDate?.take(10)))
        assertEquals("Nour Adel", LocalDataStore.getUserInfo().name)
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
     * J36: signed in on the login screen (which registers the device's push token with the server), the user
     * opens Settings from the Me tab and logs out: the server drops the token, and the login screen opens on a
     * cleared store.
     */
    @Test
    fun settingsLogout() {
        val settings = click<FragmentActivity>(meTab(signInOnLoginScreen()), R.id.btn_settings)
        settings.findViewById<View>(R.id.btnLogout)!!.performClick()
        TestNetwork.awaitMain { settings.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertTrue(LocalDataStore.getUserInfo().isGuest)
    }

    /** J30: Change password from Settings: the server takes the new password. */
    @Test
    fun changePassword() {
        val settings = click<FragmentActivity>(profileTab(), R.id.btn_settings)
        val change = click<Activity>(settings, R.id.btnSettingsChangePassword)
        type(change, R.id.et_current_password, "secret123")
        type(change, R.id.et_new_password, "NewSecret9!")
        type(change, R.id.et_confirm_password, "NewSecret9!")
        change.findViewById<View>(R.id.btn_change_password)!!.performClick()
        TestNetwork.awaitMain { change.isFinishing }
        ApiModule().provideAuthApi(TestNetwork.retrofit()).loginWithEmail(AuthPayload("nour@example.com", "NewSecret9!")).blockingGet()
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
     * J5: signed in on the login screen, her access token is revoked by another device's refresh; Edit profile's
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

    /** J5: once her refresh token is spent elsewhere, the next 401 logs her out to the login screen on a cleared store. */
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

    /** J38: the Me tab's referral banner opens the referral screen with the user's code. */
    @Test
    fun referral() {
        val referral = click<FragmentActivity>(profileTab(), R.id.referral_view)
        val link = referral.findViewById<TextView>(R.id.btnCopy)!!
        TestNetwork.awaitMain { link.text.contains("NOUR50") }
        assertTrue(link.text.toString(), link.text.contains("ref%2FNOUR50"))
    }
}
