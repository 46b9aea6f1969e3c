/*
 * Dagger-style factory that builds a ProfileRemoteDataSource from a UserProfileModule and a
 * ProfileService. get() pulls the service from its provider and hands both to the static map,
 * which callers can also use directly.
 */
package app.mapping;

import app.config.source.ProfileService;
import app.remote2.ProfileRemoteDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToDomainMapper implements Factory<ProfileRemoteDataSource> {
  private final UserProfileModule module;
  private final Provider<ProfileService> profileServiceProvider;

  public ToDomainMapper(UserProfileModule module, Provider<ProfileService> profileServiceProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ProfileRemoteDataSource get() {
    // A fresh service is taken from the provider on every get(), and nothing is cached here
    // between calls.
    return map(module, profileServiceProvider.get());
  }

  public static ProfileRemoteDataSource map(
      UserProfileModule userProfileModel, ProfileService profileService
  ) {
    // Each call asks the module again; the result passes through Preconditions.checkNotNullFromProvides before returning.
    return Preconditions.checkNotNullFromProvides(userProfileModel
        .createRemoteDataSource(profileService));
  }
}
