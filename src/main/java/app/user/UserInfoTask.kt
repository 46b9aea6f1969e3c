/*
 * Callable that returns the Single from DataSources.fetchUserInfo(), so the user info lookup can
 * be passed around and run later.
 */
package app.user

import com.prinelio.datasource.local.model.UserInfo
import io.reactivex.Single
import app.di5.DataSources
import java.util.concurrent.Callable

class UserInfoTask(private val userRepository: DataSources) :
    Callable<Single<UserInfo>> {
    override fun call(): Single<UserInfo> {
        return userRepository.fetchUserInfo()
    }
}
