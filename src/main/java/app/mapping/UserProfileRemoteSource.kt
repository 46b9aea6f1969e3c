package app.mapping

import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.user.UserProfileData
import io.reactivex.Single
import okhttp3.MultipartBody

interface UserProfileRemoteSource {

    /**
     * The photo goes as a single MultipartBody.Part file part.
     */
    fun uploadPhoto(filePart: MultipartBody.Part): Single<UploadPhotoResponse>

    fun updateProfile(payload: UserProfileData): Single<UserProfileData>
}
