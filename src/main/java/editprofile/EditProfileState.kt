/*
 * Edit-profile screen state: async slots, each starting Uninitialized, for remote and local user
 * info, the profile update result and a picked image file.
 */
package editprofile

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.user.UserProfileData
import java.io.File

data class EditProfileState(
    val remoteUserProfileState: Async<UserInfo> = Uninitialized, // From Remote
    val localUserProfileState: Async<UserInfo> = Uninitialized, // From Local
    val editProfile: Async<UserProfileData> = Uninitialized,
    val newImageFile: Async<File> = Uninitialized,
) : MvRxState {

    /**
     * Evaluated once per instance, but each state change makes a new copy, so the value still
     * follows editProfile.
     */
    val isEditProfileLoading: Boolean by lazy { editProfile is Loading }
}
