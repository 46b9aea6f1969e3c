package app.remote2

import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.user.UserProfileData
import io.reactivex.Single as w_2
import okhttp3.MultipartBody as y_2

/**
 * Each call returns a w_2 typed by its response model.
 */
interface ProfileRemoteDataSource {
    fun uploadPhoto(filePart: y_2.Part): w_2<UploadPhotoResponse>
    fun updateProfile(payload: UserProfileData): w_2<UserProfileData>
}
