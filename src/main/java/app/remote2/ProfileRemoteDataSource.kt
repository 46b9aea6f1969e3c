package app.remote2

import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.user.UserProfileData
import io.reactivex.Single
import okhttp3.MultipartBody

/**
 * Each call returns a Single typed by its response model.
 */
interface ProfileRemoteDataSource {
    fun uploadPhoto(filePart: MultipartBody.Part): Single<UploadPhotoResponse>
    fun updateProfile(payload: UserProfileData): Single<UserProfileData>
}
