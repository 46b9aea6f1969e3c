package app.userinfo

import app.domain2.UserDomain
import userdata.UserDataHelper

class ClientVersionProvider : () -> UserDomain {

    /**
     * Reads the stored user on every call, because nothing is cached here.
     */
    override fun invoke(): UserDomain = UserDataHelper.observeUserInfo()
}
