/*
 * Dagger module that wires the auth feature: SharedPreferences backs the local token store, the
 * auth API backs the remote source, and both are passed into the repository, each created once per
 * PerFeature scope.
 */
package app.auth

import android.content.SharedPreferences
import app.auth.remote.ApiAuthRemoteDataSource
import app.auth.remote.AuthRemoteDataSource
import app.auth2.AuthLocalDataSource
import app.auth2.SharedPrefsTokenStorage
import app.config.source.AuthApi
import dagger.Module
import dagger.Provides

@Module
class AuthModule {

    @Provides
    @PerFeature
    fun provideLocalDataSource(sharedPreferences: SharedPreferences): AuthLocalDataSource =
        SharedPrefsTokenStorage(sharedPreferences)

    @Provides
    @PerFeature
    fun provideRemoteDataSource(api: AuthApi): AuthRemoteDataSource = ApiAuthRemoteDataSource(api)

    @Provides
    @PerFeature
    fun provideAuthRepository(
        remoteDataSource: AuthRemoteDataSource,
        localDataSource: AuthLocalDataSource
    ): AuthRepository {
        // The same scoped remote and local instances given out above are the ones shared here.
        return AuthRepositoryImpl(remoteDataSource, localDataSource)
    }
}
