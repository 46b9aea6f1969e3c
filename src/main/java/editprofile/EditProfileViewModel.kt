/*
 * Drives the edit-profile screen by binding Rx streams to state. On creation it observes the
 * locally stored user info and fetches the profile remotely; the remote result is saved before its
 * user info reaches state. Profile edits and picked images are recorded the same way. Every stream
 * goes through execute with a reducer object that copies its Async result into one field.
 */
package editprofile

import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.model.LocalDataStore
import app.order.UserProfileCall
import app.schedulers.SchedulerProvider
import app.config.RemoteConfig2
import app.support.IntercomManager
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.remote.model.user.UserData
import com.prinelio.datasource.remote.model.user.UserProfileData
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import io.reactivex.schedulers.Schedulers
import profile.UserProfileRepository
import userdata.UserDataHelper
import java.io.File

class EditProfileViewModel(
    initialState: EditProfileState,
    private val getUserProfile: UserProfileCall,
    private val editProfileUseCase: UserProfileRepository,
    lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<EditProfileState>(initialState) {
    private val schedulers = lazySchedulers

    init {
        observeUserInfo()
        loadUserProfile()
    }

    companion object : MavericksViewModelFactory<EditProfileViewModel, EditProfileState> by (HiltMavericksViewModelFactory(
        EditProfileViewModel::class.java
    ))

    /**
     * Observable database.
     */
    private fun observeUserInfo() = withState {
        /**
         * Skips a second subscription while one is already marked Loading, for example when the
         * initial state arrives with Loading set.
         */
        if (it.localUserProfileState is Loading) return@withState
        val userInfo = LocalDataStore.observeUserInfo()
        userInfo.execute(SetLocalUserProfileReducer)
    }

    /**
     * Loads user info from the remote profile call
     */
    private fun loadUserProfile() = withState {
        if (it.remoteUserProfileState is Loading) return@withState
        // The network call runs on the io scheduler and the response is converted to UserData.
        // That data is persisted as a side effect before emission, and only its userInfo reaches
        // state.
        val userInfo = getUserProfile.call()
            .subscribeOn(schedulers.io())
            .map(UserProfileResponse::toUserData)
            .doOnSuccess(SaveUserDataAction::saveUserData)
            .map(UserData::userInfo)
        userInfo.execute(SetUserInfoReducer)
    }

    /**
     * Edit Profile
     */
    fun submitProfileEdit(name: String, bio: String?, dateOfBirth: String?, email: String?, phone: String?, gender: String?, image: File?) {
        // Subscribes on Schedulers.io(). On success the response is stored through UserDataHelper
        // before SetEditProfileReducer copies it into editProfile.
        val data = editProfileUseCase.updateProfile(name, bio, dateOfBirth, email, phone, gender,image).subscribeOn(Schedulers.io())
            .doOnSuccess(UserDataHelper::saveProfileData)
        data.execute(SetEditProfileReducer)
    }


    /**
     * Set a new image file
     */
    fun setNewImageFile(newImageFile: File) {
        // Wrapped in Success so the image slot has the same Async type as the loaded slots; no
        // request is made.
        setState { copy(newImageFile = Success(newImageFile)) }
    }


    /**
     * The reducers below are passed to execute, which calls them first with Loading and then with
     * Success or Fail.
     */
    private object SetUserInfoReducer : (EditProfileState, Async<UserInfo>) -> EditProfileState {
        override fun invoke(state: EditProfileState, result: Async<UserInfo>): EditProfileState {
            return state.copy(remoteUserProfileState = result)
        }
    }

    private object SetLocalUserProfileReducer : (EditProfileState, Async<UserInfo>) -> EditProfileState {
        override fun invoke(state: EditProfileState, result: Async<UserInfo>): EditProfileState {
            return state.copy(localUserProfileState = result)
        }
    }

    private object SetEditProfileReducer : (EditProfileState, Async<UserProfileData>) -> EditProfileState {
        override fun invoke(state: EditProfileState, result: Async<UserProfileData>): EditProfileState {
            return state.copy(editProfile = result)
        }
    }

    /**
     * Side effect of a successful remote load. It stores the data, then passes
     * LocalDataStore.getUserInfo() to IntercomManager.loginUser, and then forwards any segments to
     * remote config.
     */
    private object SaveUserDataAction {
        @JvmStatic
        fun saveUserData(data: UserData) {
            UserDataHelper.saveUserData(data)
            IntercomManager.loginUser(LocalDataStore.getUserInfo())
            val segments = data.userInfo.segments
            // When segments are null, remote config is left untouched.
            if (segments != null) {
                RemoteConfig2.getInstance().addSegments(segments)
            }
        }
    }


}
