/*
 * Writes the presenter straight into the fragment's package-private locationTracker field.
 */
package app.zones;

public final class ZonePickerBinder {
  public static void setLocationTracker(ZonePickerFragment injectee, LocateMePresenterImpl id) {
    injectee.locationTracker = id;
  }
}
