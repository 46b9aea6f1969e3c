/*
 * Stand-in for the Places SDK's autocomplete widget (its search box and suggestion list, rendered from Google's
 * servers), which the served places 6.0.2 no longer has: an empty fragment that takes the settings the app gives it.
 */
package com.google.android.libraries.places.widget;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

  public AutocompleteSupportFragment setOnPlaceSelectedListener(PlaceSelectionListener listener) {
    return this;
  }

  public AutocompleteSupportFragment setTypeFilter(TypeFilter typeFilter) {
    return this;
  }

  public AutocompleteSupportFragment setCountries(List<String> countries) {
    return this;
  }

  public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
    return this;
  }
}
