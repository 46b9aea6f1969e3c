/*
 * Exposes the user data source's fetchUserInfo call as a Single, without transforming it.
 */
package app.providers

import app.di5.DataSources
import com.prinelio.datasource.local.model.UserInfo
import io.reactivex.Single

class UserInfoProvider(private val userRepository: DataSources) {

    fun getUserInfo(): Single<UserInfo> =
        userRepository.fetchUserInfo()

}
