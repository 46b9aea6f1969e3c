/*
 * Supplies the AuthLocalDataSource for Dagger: get() fetches SharedPreferences from its provider
 * and builds the data source through AuthModule.provideLocalDataSource.
 */
package app.auth;

import android.content.SharedPreferences;

import app.auth2.AuthLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PreferencesStoreFactory implements Factory<AuthLocalDataSource> {
  private final AuthModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(AuthModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthLocalDataSource get() {
    // Each call asks the provider again, so this factory caches no SharedPreferences instance.
    return providePreferencesStore(module, preferencesProvider.get());
  }

  public static AuthLocalDataSource providePreferencesStore(AuthModule module,
      SharedPreferences preferences) {
    // A null result from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideLocalDataSource(preferences));
  }
}
