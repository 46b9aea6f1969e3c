package app.user

import com.prinelio.datasource.local.model.UserInfo
import io.reactivex.Single as w_2
import app.di5.DataSources
import java.util.concurrent.Callable

/**
 * Wraps the user info lookup as a Callable so an executor can run it.
 */
class UserInfoTask(private val userRepository: DataSources) :
    Callable<w_2<UserInfo>> {
    override fun call(): w_2<UserInfo> {
        return userRepository.fetchUserInfo()
    }
}
