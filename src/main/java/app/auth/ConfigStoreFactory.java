package app.auth;

import app.config.source.AuthApi;
import app.remote.AuthRemoteDataSource;

public final class ConfigStoreFactory implements ft.a_2 {
  /**
   * Static provider that has the module build the remote data source around this API.
   */
  public static AuthRemoteDataSource provideConfigStore(AuthModule module, AuthApi authApi) {
    return yq.b_2.d(module.provideRemoteDataSource(authApi));
  }
}
