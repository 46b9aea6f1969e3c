/*
 * Holds the four child views of the not-serving-company-location layout, which has a LinearLayout
 * root. inflate builds the view tree and hands it to bind. bind looks up each required view by id
 * and fails with the missing view's resource name when one is absent.
 */
package com.prinelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.prinelio.app.R;

/**
 * A view binding class for the fragment_not_serving_company_location.xml layout file.
 */
public final class FragmentNotServingCompanyLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton referButton;

  private FragmentNotServingCompanyLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull MaterialButton skipButton, @NonNull MaterialButton referButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.skipButton = skipButton;
    this.referButton = referButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotServingCompanyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotServingCompanyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so that bind receives the layout's
    // own root rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_not_serving_company_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotServingCompanyLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id holding the
    // view that was not found.
    missingId: {
      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.referButton;
      MaterialButton referButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (referButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type would fail here with
      // a ClassCastException.
      return new FragmentNotServingCompanyLocationBinding((LinearLayout) rootView, titleText, descriptionText, skipButton, referButton);
    }
    // For example, when only skipButton is missing, id still holds R.id.skipButton, so the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
