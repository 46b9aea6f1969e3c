/*
 * Declares Retrofit endpoints for saved payment cards: listing, adding, verifying, choosing the
 * default and deleting, plus a wallet top-up. The card paths are relative to the base URL, but
 * topUpWallet's leading slash sends it to the host root.
 */
package app.config.source

import com.prinelio.app.layers.entities.wallet.remote.TopUpWalletRequest
import com.prinelio.app.models.online_payment.CardAddRequest
import com.prinelio.app.models.online_payment.CardAddResponse
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.app.models.online_payment.TransactionVerificationRequest
import com.prinelio.datasource.local.model.CreditCard
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PaymentCardService {
  @GET("card")
  fun getCards(): Observable<CreditCardsListResponse>

  @POST("card")
  fun addCard(@Body payload: CardAddRequest): Single<CardAddResponse>

  /**
   * Verification answers with the card itself, typed as the local CreditCard model rather than a
   * response wrapper.
   */
  @POST("card/{cardUUID}/verify")
  fun verifyCard(
    @Path("cardUUID") cardUUID: String,
    @Body payload: TransactionVerificationRequest
  ): Single<CreditCard>

  @POST("card/{cardUUID}/default")
  fun setDefaultCard(@Path("cardUUID") cardUUID: String): Completable

  @DELETE("card/{cardUUID}")
  fun deleteCard(@Path("cardUUID") cardUUID: String): Completable

  @POST("/api/wallet-svc/wallet/topup")
  fun topUpWallet(@Body body: TopUpWalletRequest): Completable

}
