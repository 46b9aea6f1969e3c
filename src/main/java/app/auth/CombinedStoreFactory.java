/*
 * Supplies the AuthRepository for Dagger: get() takes a remote and a local auth data source from
 * their providers and hands both to AuthModule.provideAuthRepository.
 */
package app.auth;

import app.auth2.AuthLocalDataSource;
import app.auth.remote.AuthRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class CombinedStoreFactory implements Factory<AuthRepository> {
  private final AuthModule module;
  private final Provider<AuthRemoteDataSource> remoteDataSourceProvider;
  private final Provider<AuthLocalDataSource> localDataSourceProvider;

  public CombinedStoreFactory(AuthModule module, Provider<AuthRemoteDataSource> remoteDataSourceProvider,
      Provider<AuthLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // Both providers are queried on every call, remote first and then local; whether they return
    // fresh or shared instances is up to those providers.
    return provideCombinedStore(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static AuthRepository provideCombinedStore(AuthModule module,
      AuthRemoteDataSource remoteDataSource, AuthLocalDataSource localDataSource) {
    // A null return from the module method is rejected with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAuthRepository(remoteDataSource, localDataSource));
  }
}
