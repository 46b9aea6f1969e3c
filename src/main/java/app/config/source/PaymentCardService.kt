package app.config.source

import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.CardAddResponse
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Completable as b_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Card paths are relative to the base URL. topUpWallet's leading slash makes it resolve from the
 * host root instead.
 */
interface PaymentCardService {
  @GET("card")
  fun getCards(): p_2<CreditCardsListResponse>

  @POST("card")
  fun addCard(@Body payload: CardAddRequest): w_2<CardAddResponse>

  /**
   * Retrofit percent-encodes cardUUID into the path, so a slash in it cannot reach another route.
   */
  @POST("card/{cardUUID}/verify")
  fun verifyCard(
    @Path("cardUUID") cardUUID: String,
    @Body payload: TransactionVerificationRequest
  ): w_2<CreditCard>

  @POST("card/{cardUUID}/default")
  fun setDefaultCard(@Path("cardUUID") cardUUID: String): b_2

  @DELETE("card/{cardUUID}")
  fun deleteCard(@Path("cardUUID") cardUUID: String): b_2

  @POST("/api/wallet-svc/wallet/topup")
  fun topUpWallet(@Body body: TopUpWalletRequest): b_2

}
