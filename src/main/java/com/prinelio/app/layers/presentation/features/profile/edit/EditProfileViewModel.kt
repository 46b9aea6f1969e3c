/*
 * Loads the user profile from local storage and from the server, saves profile edits and remembers
 * a newly chosen image. Both profile loads start from init. The remote result is turned into
 * UserData and saved through UserManager before only its userInfo goes into state. An update's
 * result lands in editProfile, which drives EditProfileState.isLoading.
 */
package com.prinelio.app.layers.presentation.features.profile.edit

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.managers.UserInfoProvider
import com.prinelio.app.managers.UserManager
import com.prinelio.app.models.UserData
import com.prinelio.app.models.UserProfileResponse
import java.io.File
import w6.LazySchedulers
import w7.GetUserProfileUseCase
import y7.EditProfileUseCase

class EditProfileViewModel(
  initialState: EditProfileState,
  private val getUserProfile: GetUserProfileUseCase,
  private val editProfileUseCase: EditProfileUseCase,
  private val lazySchedulers: LazySchedulers
) : BaseViewModel<EditProfileState>(initialState) {

  /**
   * Local loading starts before remote loading.
   */
  init {
    observeLocalProfile()
    observeRemoteProfile()
  }

  private fun observeLocalProfile() {
    G { state ->
      // Skip while a load is already in progress
      if (state.localUserProfileState is Loading) return@G
      // Each emission of the user info observable becomes a Success value in
      // localUserProfileState.
      UserInfoProvider.getUserInfoObservable().execute { copy(localUserProfileState = it) }
    }
  }

  private fun observeRemoteProfile() {
    G { state ->
      // Skip while a load is already in progress
      if (state.remoteUserProfileState is Loading) return@G
      // The response is converted to UserData and handed to UserManager::saveUserData, then
      // narrowed to userInfo. This way the remote state holds the same UserInfo type as the local
      // one.
      getUserProfile.call()
        .H(lazySchedulers.io())
        .map(UserProfileResponse::toUserData)
        .l(UserManager::saveUserData)
        .map(UserData::userInfo)
        .execute { copy(remoteUserProfileState = it) }
    }
  }

  /**
   * Only name is required; the other fields and the image file may be null.
   */
  fun updateProfile(
    name: String,
    email: String?,
    phone: String?,
    birthDate: String?,
    gender: String?,
    nationality: String?,
    imageFile: File?
  ) {
    val request =
      editProfileUseCase.apply(name, email, phone, birthDate, gender, nationality, imageFile)
        .H(co.a_2.c())
        .l(UserManager::updateUserData)

    // While this request runs, editProfile is Loading, so isLoading is true.
    request.execute { copy(editProfile = it) }
  }

  /**
   * The file is stored as Success right away, with no Loading stage.
   */
  fun setNewImageFile(newImageFile: File) {
    setState {
      copy(newImageFile = Success(newImageFile))
    }
  }

  /**
   * viewModelContext is not used, and each dependency is newly constructed here.
   */
  companion object : MvRxViewModelFactory<EditProfileViewModel, EditProfileState> {
    override fun create(
      viewModelContext: ViewModelContext,
      state: EditProfileState
    ): EditProfileViewModel {
      return EditProfileViewModel(
        state,
        getUserProfile = GetUserProfileUseCase(),
        editProfileUseCase = EditProfileUseCase(),
        lazySchedulers = LazySchedulers()
      )
    }
  }
}
