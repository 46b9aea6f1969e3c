package userdata

import app.model.LocalDataStore

/** True when this is the UUID of the user signed in on this device. */
fun String?.isCurrentUser(): Boolean = this != null && this == LocalDataStore.getUserInfo().uuid

@JvmName("isCurrentUserUuid")
fun isCurrentUser(userUUID: String?): Boolean = userUUID.isCurrentUser()
