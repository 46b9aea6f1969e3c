/*
 * Supplies the AuthRemoteDataSource for Dagger by passing the AuthApi from its provider to
 * AuthModule.provideRemoteDataSource.
 */
package app.auth;

import app.config.source.AuthApi;
import app.auth.remote.AuthRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ConfigStoreFactory implements Factory<AuthRemoteDataSource> {
  private final AuthModule module;
  private final Provider<AuthApi> authApiProvider;

  public ConfigStoreFactory(AuthModule module, Provider<AuthApi> authApiProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthRemoteDataSource get() {
    // The static method can also be called directly with an AuthApi already in hand, which skips
    // the provider.
    return provideConfigStore(module, authApiProvider.get());
  }

  public static AuthRemoteDataSource provideConfigStore(AuthModule module, AuthApi authApi) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteDataSource(authApi));
  }
}
