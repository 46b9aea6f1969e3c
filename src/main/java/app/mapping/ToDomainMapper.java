package app.mapping;

import app.config.source.ProfileService;
import app.remote2.ProfileRemoteDataSource;
import ft.a_2;
import yq.b_2;

public final class ToDomainMapper implements a_2 {
  public static ProfileRemoteDataSource map(
      UserProfileModule userProfileModel, ProfileService profileService
  ) {
    // Each call asks the module again; the result passes through b_2.d before returning.
    return b_2.d(userProfileModel
        .createRemoteDataSource(profileService));
  }
}
