/*
 * Holds typed references to the views of the change-location screen layout, whose root is a
 * NestedScrollView. The two inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order, binds the nested auto-detect include
 * through LocationAutoDetectBinding.bind, and only then builds the instance. If any lookup returns
 * null, bind stops at that id and throws a NullPointerException naming the resource, so a caller
 * never receives an instance with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class ChangeLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to NestedScrollView, so a layout with another
   * root type fails with ClassCastException once every lookup has succeeded.
   */
  private final NestedScrollView rootView;

  public final Group allGroup;

  public final Group recentsGroup;

  /**
   * Child binding for the included auto-detect button, built by bind only after the include's own
   * root view was found.
   */
  public final LocationAutoDetectBinding locationAutoDetect;

  public final RecyclerView allLocationsList;

  public final RecyclerView recentLocationsList;

  public final TextView allLocationsTitle;

  public final TextView recentTitle;

  private ChangeLocationBinding(NestedScrollView rootView, Group allGroup, Group recentsGroup,
      LocationAutoDetectBinding locationAutoDetect, RecyclerView allLocationsList,
      RecyclerView recentLocationsList, TextView allLocationsTitle, TextView recentTitle) {
    this.rootView = rootView;
    this.allGroup = allGroup;
    this.recentsGroup = recentsGroup;
    this.locationAutoDetect = locationAutoDetect;
    this.allLocationsList = allLocationsList;
    this.recentLocationsList = recentLocationsList;
    this.allLocationsTitle = allLocationsTitle;
    this.recentTitle = recentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached hierarchy with no parent, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; with true, inflate would
    // return parent instead of the layout's own root, and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_change_location, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_all;
      Group allGroup = ViewBindings.findChildViewById(rootView, id);
      if (allGroup == null) {
        break missingId;
      }

      id = R.id.group_recents;
      Group recentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (recentsGroup == null) {
        break missingId;
      }

      // Only the include's root is checked here; LocationAutoDetectBinding.bind then checks its
      // children and throws its own exception for the first one it cannot find, so that failure
      // leaves bind without reaching the code after this block.
      id = R.id.includeBtnLocationAutoDetect;
      View includeBtnLocationAutoDetect = ViewBindings.findChildViewById(rootView, id);
      if (includeBtnLocationAutoDetect == null) {
        break missingId;
      }
      LocationAutoDetectBinding locationAutoDetect = LocationAutoDetectBinding.bind(includeBtnLocationAutoDetect);

      id = R.id.rv_all_locations;
      RecyclerView allLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (allLocationsList == null) {
        break missingId;
      }

      id = R.id.rv_recent_locations;
      RecyclerView recentLocationsList = ViewBindings.findChildViewById(rootView, id);
      if (recentLocationsList == null) {
        break missingId;
      }

      id = R.id.tv_title_all_locations;
      TextView allLocationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allLocationsTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_recent;
      TextView recentTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentTitle == null) {
        break missingId;
      }

      return new ChangeLocationBinding((NestedScrollView) rootView, allGroup, recentsGroup,
          locationAutoDetect, allLocationsList, recentLocationsList, allLocationsTitle, recentTitle);
    }
    // id still holds the last id tried; for example, when the recent list is missing it holds
    // R.id.rv_recent_locations, and getResourceName turns that into a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
