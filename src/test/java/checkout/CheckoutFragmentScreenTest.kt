package checkout

import android.content.Intent
import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.config.source.AuthApi
import app.config.source.BasketApi
import app.config.source.MoshiProvider
import com.prinelio.app.R
import com.prinelio.app.layers.entities.basket.requests.CreateBasketData
import com.prinelio.app.layers.presentation.features.basket.BasketActivity
import com.prinelio.app.layers.presentation.features.checkout.CheckoutFragment
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.basket.ItemExtraCategoryRequest
import com.prinelio.datasource.remote.model.basket.OrderItem
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ApiServer
import support.TestNetwork

/** The checkout screen in the basket activity draws the basket that the stub server holds for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentScreenTest {
    private lateinit var server: ApiServer

    @Before
    fun fillBasket() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
        AuthRepositoryImpl(ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        val onions = ItemExtraCategoryRequest("xcat-koshary-toppings", listOf("xsz-onions"))
        TestNetwork.retrofit(MoshiProvider.createMoshi()).create(BasketApi::class.java).createBasket(
            CreateBasketData("restaurant-koshary", "branch-koshary-maadi", "zone-degla", null, OrderItem(itemSizeUUID = "isz-koshary-m", quantity = 2, extras = listOf(onions)))
        ).blockingGet()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    @Test
    fun checkoutOpens() {
        val i = Intent(RuntimeEnvironment.getApplication(), BasketActivity::class.java)
        val a = Robolectric.buildActivity(BasketActivity::class.java, i).setup().get()
        val f = CheckoutFragment.newInstance(null, false, false, null, false)
        a.supportFragmentManager.beginTransaction().replace(R.id.layout_container, f, "checkout").commitNow()
        val shown = CheckoutFragment::class.java.getDeclaredField("basket").apply { isAccessible = true }
        TestNetwork.awaitMain { shown.get(f) != null }
        assertNotNull("checkout drew no basket", shown.get(f))
        assertNotNull(f.view)
    }
}
