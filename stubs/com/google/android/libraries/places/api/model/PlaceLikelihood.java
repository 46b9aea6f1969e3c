/*
 * Stand-in for the Places SDK's PlaceLikelihood, which the served places 6.0.2 no longer has (its current-place
 * lookup is gone): a place the device may be at.
 */
package com.google.android.libraries.places.api.model;

public final class PlaceLikelihood {
  private final Place place;

  public PlaceLikelihood(Place place) {
    this.place = place;
  }

  public Place getPlace() {
    return place;
  }
}
