package corporate

import app.di4.UserRemoteDataSource
import app.domain2.UserCorporateDataDomain
import io.reactivex.Single
import mapper.toCorporateModel

/**
 * Loads the signed-in user's corporate data (company, HR verification, campaign wallet) from the
 * server.
 */
class GetUserCorporateData(private val remoteDataSource: UserRemoteDataSource) {
    operator fun invoke(): Single<UserCorporateDataDomain> =
        remoteDataSource.getUserCorporateData().map { it.toCorporateModel() }
}
