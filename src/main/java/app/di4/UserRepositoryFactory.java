/*
 * Produces the UserRemoteDataSource by handing the UserApiInterface to
 * UserDataModule.provideRemoteDataSource, and returns ProviderUtils.checkNotNullFromProvides
 * applied to its result.
 */
package app.di4;

import com.prinelio.datasource.remote.services.user.UserApiInterface;

import ft.Factory;

import yq.ProviderUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class UserRepositoryFactory implements Factory {
  public static UserRemoteDataSource provideUserRepository(UserDataModule instance,
      UserApiInterface services) {
    return ProviderUtils.checkNotNullFromProvides(instance.provideRemoteDataSource(services));
  }
}
