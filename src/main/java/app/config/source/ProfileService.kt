/*
 * Declares Retrofit endpoints for the user profile and saved addresses, including phone
 * verification per address, plus photo upload, versioned lookups, a zone polygon and a
 * verification token. Every path except uploadPhoto's is relative to the base URL. Every parameter
 * is non-null, so each request always carries all of its path, query and body values.
 */
package app.config.source

import com.prinelio.app.models.LookupsResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.auth.AuthPayload
import com.prinelio.datasource.remote.model.others.LookupsRequestBody
import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import com.prinelio.datasource.remote.model.others.VerifyPhoneNumberRequest
import com.prinelio.datasource.remote.model.user.UserProfileData
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileService {
  @GET("profile")
  fun getProfile(): Single<UserProfileResponse>

  @PUT("profile")
  fun updateProfile(@Body data: UserProfileData): Single<UserProfileData>

  @PUT("profile/email")
  fun updateEmail(@Body auth: AuthPayload): Completable

  @PUT("profile/address/{AddressUUID}/set-default")
  fun setDefaultAddress(@Path("AddressUUID") addressUUID: String): Completable

  @POST("profile/address")
  fun addAddress(@Body payload: UserAddressRequest): Single<UserAddress>

  @PUT("profile/address/{AddressUUID}")
  fun updateAddress(
    @Path("AddressUUID") addressUUID: String,
    @Body body: UserAddressRequest
  ): Single<UserAddress>

  @GET("profile/address")
  fun getAddresses(): Observable<List<UserAddress>>

  @POST("/api/upload-svc/1.0/photo?type=IMAGE")
  @Multipart
  fun uploadPhoto(@Part filePart: MultipartBody.Part): Single<UploadPhotoResponse>

  @DELETE("profile/address/{AddressUUID}")
  fun deleteAddress(@Path("AddressUUID") addressUUID: String): Completable

  @POST("profile/address/{AddressUUID}/phone-number/send-verification")
  fun sendPhoneVerificationCode(@Path("AddressUUID") addressUUID: String): Single<String>

  @POST("profile/address/{AddressUUID}/phone-number/verify-number")
  fun verifyPhoneNumber(
    @Path("AddressUUID") addressUUID: String,
    @Body payload: VerifyPhoneNumberRequest
  ): Completable

  @POST("lookups/versioned")
  fun getLookups(
    @Body requestBody: LookupsRequestBody
  ): Single<LookupsResponse>

  /**
   * The polygon comes back typed as a plain String rather than a decoded model.
   */
  @GET("location/polygon")
  fun getZonePolygon(
    @Query("zoneUUID") zoneUUId: String
  ): Single<String>

  @GET("profile/intercom-verification/android")
  fun getIntercomVerificationToken(): Single<String>

}
