/*
 * Dagger-style factory that builds a UserProfileRemoteSource from a UserProfileModule and a
 * ProfileRemoteDataSource. get() pulls the data source from its provider and passes both to the
 * static map, which callers can also use directly.
 */
package app.mapping;

import app.remote2.ProfileRemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToEntityMapper implements Factory<UserProfileRemoteSource> {
  private final UserProfileModule module;
  private final Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

  public ToEntityMapper(UserProfileModule module, Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider) {
    this.module = module;
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
  }

  @Override
  public UserProfileRemoteSource get() {
    // The provider is queried on each call and nothing is stored between calls, so every get()
    // asks the module again.
    return map(module, profileRemoteDataSourceProvider.get());
  }

  public static UserProfileRemoteSource map(UserProfileModule userProfileModel,
      ProfileRemoteDataSource profileRemoteDataSource) {
    // Each call asks the module again; the result passes through Preconditions.checkNotNullFromProvides before returning.
    return Preconditions.checkNotNullFromProvides(userProfileModel
        .createUserProfileRemoteSource(profileRemoteDataSource));
  }
}
