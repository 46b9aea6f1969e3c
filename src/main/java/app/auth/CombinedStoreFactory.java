package app.auth;

import app.auth2.AuthLocalDataSource;
import app.remote.AuthRemoteDataSource;

public final class CombinedStoreFactory implements ft.a_2 {
  /**
   * Static provider that builds the repository from both stores, so both must already exist.
   */
  public static AuthRepository provideCombinedStore(AuthModule module,
      AuthRemoteDataSource remoteDataSource, AuthLocalDataSource localDataSource) {
    return yq.b_2.d(module.provideAuthRepository(remoteDataSource, localDataSource));
  }
}
