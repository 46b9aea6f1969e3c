package payments

import app.auth.AuthRepositoryImpl
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth2.SharedPrefsTokenStorage
import app.cards.CardDataModule
import app.cards.CardRepository
import app.config.source.AuthApi
import app.config.source.MoshiProvider
import app.config.source.PaymentCardService
import app.schedulers.DefaultSchedulerProvider
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import com.prinelio.app.layers.presentation.features.wallet.WalletState
import com.prinelio.app.layers.presentation.features.wallet.WalletTopUpViewModel
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.datasource.remote.model.auth.AuthPayload
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.ApiServer
import support.TestNetwork

/** J27 and J28: cards added, verified, made default and deleted; the wallet topped up from a card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardsAndWalletTest {

    private lateinit var server: ApiServer
    private lateinit var cards: CardRepository

    @Before
    fun signIn() {
        server = ApiServer.start()
        System.setProperty("prinelio.api.host", server.url())
        AuthRepositoryImpl(ApiAuthRemoteDataSource(TestNetwork.retrofit().create(AuthApi::class.java)), SharedPrefsTokenStorage(TestNetwork.prefs))
            .loginViaEmail(AuthPayload("nour@example.com", "secret123")).blockingGet()
        val module = CardDataModule()
        val api = TestNetwork.retrofit(MoshiProvider.createMoshi()).create(PaymentCardService::class.java)
        cards = module.createRepository(module.createLocalSource(), module.createRemoteSource(api))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("prinelio.api.host")
    }

    private fun addVerifiedCard(number: String): String {
        val added = AddCardUseCase(cards).addCard(CardAddRequest("device-1")).blockingGet()
        val payment = TransactionVerificationRequest("fort-$number", "2709", "VISA", number, "token-$number")
        val card = VerifyCardTransactionUseCase(cards).verifyTransaction(added.uuid, payment).blockingGet()
        assertEquals(added.uuid, card.uuid)
        assertEquals(number, card.representation)
        return card.uuid
    }

    private fun balance(): Double {
        val retrofit = TestNetwork.retrofit()
        val profile = retrofit.callFactory().newCall(Request.Builder().url(retrofit.baseUrl().resolve("profile")!!).build()).execute()
        return JSONObject(profile.body!!.string()).getJSONObject("data").getJSONObject("wallet").getDouble("balance")
    }

    @Test
    fun cardsAreAddedVerifiedMadeDefaultAndDeleted() {
        val first = addVerifiedCard("411111******1111")
        val second = addVerifiedCard("520000******0007")
        val listed = GetCreditCardsUseCase(cards).getCards().blockingGet().data
        assertEquals(listOf(first to true, second to false), listed.map { it.uuid to it.primary })

        SetDefaultCardUseCase(cards).setDefaultCard(second).blockingAwait()
        DeleteCardUseCase(cards).deleteCard(first).blockingAwait()
        val left = GetCreditCardsUseCase(cards).getCards().blockingGet().data
        assertEquals(listOf(second to true), left.map { it.uuid to it.primary })
    }

    @Test
    fun walletIsToppedUpFromACardAndAnUnknownCardIsRefused() {
        val card = addVerifiedCard("411111******1111")
        val before = balance()
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val viewModel = WalletTopUpViewModel(WalletState(), GetCreditCardsUseCase(cards), DefaultSchedulerProvider(), TopUpWalletUseCase(cards))
        viewModel.selectCard(card)
        viewModel.setRequestedAmount(150)
        TestNetwork.awaitMain { withState(viewModel) { it.walletAmount == 150 } }
        viewModel.topUp(withState(viewModel) { it })
        TestNetwork.awaitMain { withState(viewModel) { it.topUpCompletedSuccessfully.complete } }
        assertTrue(withState(viewModel) { it.topUpCompletedSuccessfully } is Success)
        assertEquals(before + 150, balance(), 0.001)
        TopUpWalletUseCase(cards).topUp(TopUpWalletRequest("no-such-card", 50, null)).test().await().assertError(Throwable::class.java)
    }
}
