package com.prinelio.app.views.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import app.util2.LocationHelper;
import app.util2.PermissionHelper;
import logging.Logger;

/**
 * Check location permission, And helper to manage requesting location and
 * receiving the result.
 */
public class LocationAwareBaseActivity extends LocationAwareBaseActivityBase
    implements LocationHelper.LocationCallback {

  /**
   * Assigned in onCreate after super.onCreate, so it is null before that point.
   */
  protected LocationHelper locationHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    locationHelper = new LocationHelper();
  }

  /**
   * Check possibility to request location, and force user to give permissions, or accessing gps
   * enabling based on parameters
   *
   * @param first should request user's permission or enable gps accessing
   */
  protected void requestLocation(boolean first) {
    requestLocationUpdates(first, true);
  }

  /**
   * Check possibility to request location, and force user give permissions, or accessing gps
   * enabling based on parameters
   *
   * @param first should request user's permission or enable gps accessing
   * @param isRequestGps if gps enabling active
   */
  protected void requestLocationUpdates(boolean first, boolean isRequestGps) {
    // On a first attempt the permission prompt may be shown. Otherwise updates start only if
    // permission is already granted, and the GPS prompt follows `first`. With neither, nothing
    // happens.
    if (first && PermissionHelper.getInstance().canRequestPermission(this)) {
      locationHelper.startLocationUpdates(this, this, isRequestGps);
    } else if (PermissionHelper.getInstance().hasLocationPermission(this)) {
      locationHelper.startLocationUpdates(this, this, first);
    }
  }

  /** Request location once with flow request permission */
  protected void requestLocationOnce() {
    final boolean requestLocationPermissionSettings = true;
    locationHelper.startBasicLocationUpdates(this, this, requestLocationPermissionSettings);
  }

  /**
   * Subclasses override this to consume locations.
   */
  @Override
  public void onLocationReceived(Location location) {
    // no implementation here...
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Guards against results that arrive before onCreate assigns the helper.
    if (locationHelper != null) {
      locationHelper.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Code 4 is the location permission request. On grant it retries with first = true, so the
      // GPS prompt may follow.
      case 4:
        // If request is cancelled, the result arrays are empty.
        if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // permission is granted
          Logger.d("REQUEST_LOCATION permission is granted");
          requestLocation(true);
        } else {

          // permission is denied
          Logger.d("REQUEST_LOCATION permission is denied");
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Updates stop whenever the activity leaves the foreground, so callers must request them again
    // after a restart.
    locationHelper.stopLocationUpdates();
  }
}
