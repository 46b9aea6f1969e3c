package app.mapping

import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.user.UserProfileData
import cs.w_2
import fx.y_2

interface UserProfileRemoteSource {

    /**
     * The photo goes as a single y_2.c_2 file part.
     */
    fun uploadPhoto(filePart: y_2.c_2): w_2<UploadPhotoResponse>

    fun updateProfile(payload: UserProfileData): w_2<UserProfileData>
}
