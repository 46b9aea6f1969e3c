package app.remote2

import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.user.UserProfileData
import cs.w_2
import fx.y_2

/**
 * Each call returns a w_2 typed by its response model.
 */
interface ProfileRemoteDataSource {
    fun uploadPhoto(filePart: y_2.c_2): w_2<UploadPhotoResponse>
    fun updateProfile(payload: UserProfileData): w_2<UserProfileData>
}
