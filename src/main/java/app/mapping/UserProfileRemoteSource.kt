package app.mapping

import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.user.UserProfileData
import io.reactivex.Single as w_2
import okhttp3.MultipartBody as y_2

interface UserProfileRemoteSource {

    /**
     * The photo goes as a single y_2.Part file part.
     */
    fun uploadPhoto(filePart: y_2.Part): w_2<UploadPhotoResponse>

    fun updateProfile(payload: UserProfileData): w_2<UserProfileData>
}
