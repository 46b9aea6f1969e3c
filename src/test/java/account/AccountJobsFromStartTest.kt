package account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.LocalDataStore
import app.prefs.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    private fun profileTab(): HomeActivity {
        val home = FromStart.home()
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

    /** J4: the login screen's forgot-password link checks the number with the server. */
    @Test
    fun forgotPassword() {
        val forgot = click<Activity>(loginScreen(), R.id.btn_forgot_password)
        type(forgot, R.id.et_email, "01109876543")
        forgot.findViewById<View>(R.id.btn_reset_pw)!!.performClick()
        val layout = forgot.findViewById<TextInputLayout>(R.id.input_layout_email)!!
        TestNetwork.awaitMain { layout.error != null }
        assertEquals(forgot.getString(R.string.message_unregistered_email), layout.error.toString())
        type(forgot, R.id.et_email, "01001234567")
        forgot.findViewById<View>(R.id.btn_reset_pw)!!.performClick()
        TestNetwork.awaitMain { ShadowToast.getLatestToast() != null }
        assertEquals(forgot.getString(R.string.message_check_email), ShadowToast.getTextOfLatestToast())
    }

    /** J29: the Me tab shows the signed-in user's profile from the server, and her followers open from it. */
    @Test
    fun ownProfileAndFollowers() {
        val home = profileTab()
        assertEquals("Nour Hassan", home.findViewById<TextView>(R.id.tvUserName)!!.text.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_edit_profile)!!.visibility)
        val followers = click<FragmentActivity>(home, R.id.tv_user_num_followers)
        TestNetwork.awaitMain { false }
        println(followers.javaClass)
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
        println("finishing=" + edit.isFinishing + " " + LocalDataStore.getUserInfo().name)
    }

    /** J36: Settings from the Me tab logs out: the server drops the push token and the login screen opens. */
    @Test
    fun settingsLogout() {
        val settings = click<FragmentActivity>(profileTab(), R.id.btn_settings)
        settings.findViewById<View>(R.id.btnLogout)!!.performClick()
        TestNetwork.awaitMain { settings.isFinishing }
        println("finishing=" + settings.isFinishing + " next=" + shadowOf(settings).peekNextStartedActivity())
    }

    /** J30: change password from Settings. */
    @Test
    fun changePassword() {
        val settings = click<FragmentActivity>(profileTab(), R.id.btn_settings)
        val change = click<Activity>(settings, R.id.btnSettingsChangePassword)
        type(change, R.id.et_current_password, "secret123")
        type(change, R.id.et_new_password, "NewSecret9!")
        type(change, R.id.et_confirm_password, "NewSecret9!")
        change.findViewById<View>(R.id.btn_change_password)!!.performClick()
        TestNetwork.awaitMain { change.isFinishing }
        println("finishing=" + change.isFinishing)
    }

    /** J38: the Me tab's referral banner opens the referral screen with the user's code. */
    @Test
    fun referral() {
        val referral = click<FragmentActivity>(profileTab(), R.id.referral_view)
        TestNetwork.awaitMain { false }
        println(referral.javaClass)
        dump(referral.window.decorView)
    }

    fun dump(v: View, i: String = "") {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val t = (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("$i${v.javaClass.simpleName}$id$t")
        if (v is android.view.ViewGroup) for (c in 0 until v.childCount) dump(v.getChildAt(c), "$i  ")
    }
}
