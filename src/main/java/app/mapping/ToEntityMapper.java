package app.mapping;

import app.remote2.ProfileRemoteDataSource;
import ft.a_2;
import yq.b_2;

public final class ToEntityMapper implements a_2 {
  public static UserProfileRemoteSource map(UserProfileModule userProfileModel,
      ProfileRemoteDataSource profileRemoteDataSource) {
    // Each call asks the module again; the result passes through b_2.d before returning.
    return b_2.d(userProfileModel
        .createUserProfileRemoteSource(profileRemoteDataSource));
  }
}
