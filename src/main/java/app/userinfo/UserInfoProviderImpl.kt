/*
 * Supplies user info by asking UserDataHelper on every call and keeping no state of its own.
 */
package app.userinfo

import com.prinelio.datasource.local.model.UserInfo
import userdata.UserDataHelper

class UserInfoProviderImpl : UserInfoProvider {

    override fun getUserInfo(): UserInfo = UserDataHelper.currentUserInfo()
}
