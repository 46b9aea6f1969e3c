/*
 * Builds the launcher activity, MainActivity, against the stub server rule and checks which screen
 * it starts next, depending on what is stored beforehand. With the walkthrough flag false it
 * starts WalkthroughActivity. Signed in, with an area stored and the walkthrough seen, it reaches
 * HomeActivity, and LocalDataStore holds the signed-in user and zone. The last test goes through
 * FromStart.home() and waits for the area label to fill.
 */
package start

import android.content.Intent
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinelio.app.R
import support.FromStart
import support.StubServer
import support.TestNetwork
import app.model.LocalDataStore
import app.prefs.AppPreferences
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.views.activities.MainActivity
import com.prinelio.app.views.activities.WalkthroughActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own start, the Application and then the launcher, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    @get:Rule
    val stub = StubServer()

    /**
     * The screen is built and set up here, so every preference a test relies on must be written
     * before this call.
     */
    private fun nextScreen(): Intent {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return FromStart.next(Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get())
    }

    @Test
    fun aFirstRunOpensTheWalkthrough() {
        AppPreferences.putBoolean("prinelio_app_walkthrough", false, RuntimeEnvironment.getApplication())
        assertEquals(WalkthroughActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun aRunWithAStoredAreaReachesHomeWithTheServersZoneAndProfile() {
        // Logs in as the stub server's first user, stores the access token, the area and zone ids
        // and the profile; the uuid and zone name asserted below come from that.
        signInWithStoredArea()
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, RuntimeEnvironment.getApplication())
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
        val user = LocalDataStore.getUserInfo()
        assertEquals("user-nour", user.uuid)
        assertEquals("Degla", user.zone.target.name)
    }

    /** The home screen that the start opens shows its delivery tab for the stored area. */
    @Test
    fun theHomeScreenOpensOnTheDeliveryTabOfTheStoredArea() {
        val home = FromStart.home()
        val area = home.findViewById<TextView>(R.id.btnArea)!!
        // The area label fills in after the server answers, so this waits for it; the assertion
        // after it reports the label's actual text if it never does.
        TestNetwork.awaitMain { area.text.contains("Degla") }
        assertTrue(area.text.toString(), area.text.contains("Degla"))
        assertEquals(R.id.navigation_delivery, home.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
    }
}
