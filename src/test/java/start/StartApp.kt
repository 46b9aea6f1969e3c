package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.source.ApiModule
import app.config.source.MoshiProvider
import app.prefs.AppPreferences
import com.prinelio.datasource.remote.model.auth.AuthPayload
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer
import userdata.UserDataHelper
import support.TestNetwork

/**
 * The start command (README): starts the app as a phone does, its Application first, then the
 * launcher entry of the manifest, against the stub server; follows each screen that one starts
 * until none starts another, and prints the view tree of that first screen. By default it starts
 * as a returning user, signed in to the stub server with the walkthrough seen and an area stored;
 * -Dstart.firstRun=true starts it as a fresh install.
 * Not a test class: surefire runs it only when named, with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        if (!java.lang.Boolean.getBoolean("start.firstRun")) {
            signInWithStoredArea()
            AppPreferences.putBoolean("prinelio_app_walkthrough", true, context)
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val entry = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        var intent: Intent? = launcher.setClassName(context, entry.targetActivity ?: entry.name)
        var screen: Activity? = null
        while (intent != null) {
            val started = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
            screen = started
            intent = settle(started)
        }
        println("First screen: ${screen!!.javaClass.name}")
        print(screen.window.decorView, "")
    }

    /** Runs the main looper while the screen's background work answers; returns the next screen it starts. */
    private fun settle(activity: Activity): Intent? {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first screen it starts: Robolectric hands the started intents back newest first.
            generateSequence { shadowOf(activity).nextStartedActivity }.lastOrNull()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}

/** Signs a stub server user (the first by default) in and stores an area of theirs, where the app's session keeps them. */
internal fun signInWithStoredArea(email: String = "nour@example.com") {
    val tokens = ApiModule().provideAuthApi(TestNetwork.retrofit())
        .loginWithEmail(AuthPayload(email, "secret123")).blockingGet()
    TestNetwork.prefs.edit().putString("prinelio_access_token", tokens.accessToken)
        .putString("prinelio_user_area_id", "area-maadi").putString("prinelio_user_zone_id", "zone-degla")
        .putBoolean("prinelio_user_prefer_manual_location_selection", true).commit()
    // Her profile is stored as the login screen stores it, so the session is a signed-in user's.
    val profile = ApiModule().provideProfileService(TestNetwork.retrofit(MoshiProvider.createMoshi())).getProfile().blockingGet()
    UserDataHelper.saveUserData(profile.toUserData())
}
