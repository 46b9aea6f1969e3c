/*
 * Supplies a UserLocalDataSource by asking UserDataModule.provideLocalDataSource for one built on
 * the given SharedPreferences, and returns ProviderUtils.checkNotNullFromProvides applied to that
 * result.
 */
package app.di4;

import android.content.SharedPreferences;

import ft.Factory;

import yq.ProviderUtils;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PreferencesStoreFactory implements Factory {
  public static UserLocalDataSource providePreferencesStore(UserDataModule instance,
      SharedPreferences sharedPreferences) {
    return ProviderUtils.checkNotNullFromProvides(instance.provideLocalDataSource(sharedPreferences));
  }
}
