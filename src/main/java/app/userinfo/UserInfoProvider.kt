/*
 * Declares a one-method source of the current user's info.
 */
package app.userinfo

import com.prinelio.datasource.local.model.UserInfo

interface UserInfoProvider {

    fun getUserInfo(): UserInfo
}
