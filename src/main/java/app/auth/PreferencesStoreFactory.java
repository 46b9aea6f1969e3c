package app.auth;

import android.content.SharedPreferences;

import app.auth2.AuthLocalDataSource;

public final class PreferencesStoreFactory implements ft.a_2 {
  /**
   * Static provider that asks the module for the local data source backed by these preferences.
   */
  public static AuthLocalDataSource providePreferencesStore(AuthModule module,
      SharedPreferences preferences) {
    return yq.b_2.d(module.provideLocalDataSource(preferences));
  }
}
