/*
 * Checks profile edits, then sends them to UserProfileRemoteSource as a Single. Invalid input
 * fails the Single without any remote call. When an image is given, it is scaled, saved as JPEG,
 * uploaded, and the upload's uuid and url then replace the avatar fields.
 */
package profile

import app.errors.BioTooLongError
import app.errors.NameTooShortError
import app.mapping.UserProfileRemoteSource
import com.prinelio.datasource.remote.model.user.UserProfileData
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import util.ext.loadScaledBitmap
import util.ext.saveToJpeg

/**
 * Manage user's profile.
 */
class UserProfileRepository (private val profileDataSource: UserProfileRemoteSource) {

    fun updateProfile(name: String, bio: String?, gender: String?, birthDate: String?, avatarUUID: String?, avatar:String?, imageFile: File?): Single<UserProfileData> {
       // The trim applies only to this check: "  ab " has length 2 after trimming and fails, while
       // a passing name is sent untrimmed.
       return if(name.trim().length < 3) {
            Single.error<UserProfileData>(NameTooShortError())
        } else if (bio != null && bio.length > 140) {
            Single.error<UserProfileData>(BioTooLongError())
        } else {
            if(imageFile == null) {
                profileDataSource.updateProfile(UserProfileData(name, bio, gender, birthDate, avatarUUID, avatar))
            } else {
                // Each step waits for the previous Single to succeed, and a failure in scaling,
                // saving or uploading ends the chain before the profile update. The avatarUUID and
                // avatar arguments are not used in this branch.
                imageFile.loadScaledBitmap(230400).flatMap { resizedBitmap ->
                    resizedBitmap.saveToJpeg(imageFile.parentFile.path, imageFile.name).flatMap { resizedImageFile ->
                        profileDataSource.uploadPhoto(MultipartBody.Part.createFormData("photo", imageFile.name, resizedImageFile.asRequestBody("multipart/form-data".toMediaType()))).flatMap { uploadPhotoResponse ->
                            profileDataSource.updateProfile(UserProfileData(name, bio, gender, birthDate, uploadPhotoResponse.uuid, uploadPhotoResponse.url))
                        }
                    }
                }
            }
        }
    }
}
