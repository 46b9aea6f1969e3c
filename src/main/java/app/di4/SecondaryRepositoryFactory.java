/*
 * Builds the UserStore repository from a remote and a local user data source through
 * UserDataModule.provideRepository, and returns ProviderUtils.checkNotNullFromProvides applied to
 * that result.
 */
package app.di4;

import ft.Factory;

import user.UserStore;

import yq.ProviderUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SecondaryRepositoryFactory implements Factory {
  public static UserStore provideSecondaryRepository(UserDataModule instance,
      UserRemoteDataSource userRemoteDataSource, UserLocalDataSource userLocalDataSource) {
    return ProviderUtils.checkNotNullFromProvides(instance.provideRepository(userRemoteDataSource, userLocalDataSource));
  }
}
