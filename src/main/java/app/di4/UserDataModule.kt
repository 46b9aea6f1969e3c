/*
 * Builds the user data layer by hand. The API interface becomes the remote source,
 * SharedPreferences becomes the local source, and both are combined into a UserRepository exposed
 * only as UserStore. Each call creates a new instance.
 */
package app.di4

import android.content.SharedPreferences
import app.repository.UserRepository
import com.prinelio.datasource.remote.services.user.UserApiInterface
import user.UserStore

class UserDataModule {

    fun provideRemoteDataSource(
        api: UserApiInterface
    ):UserRemoteDataSource {
        return UserRemoteDataSourceImpl(api)
    }

    fun provideLocalDataSource(
        sharedPreferences: SharedPreferences
    ):UserLocalDataSource {
        return SharedPreferencesLocalDataSource(sharedPreferences)
    }

    fun provideRepository(
        remoteDataSource: UserRemoteDataSource,
        localDataSource: UserLocalDataSource
    ): UserStore {

        return UserRepository(remoteDataSource, localDataSource)
    }

 }
