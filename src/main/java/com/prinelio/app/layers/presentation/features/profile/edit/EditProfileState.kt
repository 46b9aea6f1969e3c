/*
 * Holds the edit-profile screen's async results: the remote and local user info, the profile
 * update and a newly picked image file.
 */
package com.prinelio.app.layers.presentation.features.profile.edit

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.UserProfileData
import com.prinelio.app.models.database_entities.UserInfo
import java.io.File

/**
 * isLoading is computed lazily once per instance. Because each copy makes a new instance, every
 * state update evaluates it again.
 */
data class EditProfileState constructor(
  val remoteUserProfileState: Async<UserInfo> = Uninitialized,
  val localUserProfileState: Async<UserInfo> = Uninitialized,
  val editProfile: Async<UserProfileData> = Uninitialized,
  val newImageFile: Async<File> = Uninitialized
) : MvRxState {
  // True while the profile update request is in flight
  val isLoading: Boolean by lazy { editProfile is Loading<*> }
}
