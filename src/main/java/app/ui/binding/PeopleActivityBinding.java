/*
 * Binds the activity_people layout, a RecyclerView plus an included toolbar, under a
 * ConstraintLayout root. bind resolves rv_people first, then finds the toolbar view and passes it
 * to WhiteToolbarBinding.bind. It throws a NullPointerException naming the first id it does not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/**
 * A view binding class for the activity_people.xml layout file.
 */
public final class PeopleActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPeople;

  /**
   * A nested binding rather than a view, built by WhiteToolbarBinding.bind from the child whose id
   * is toolbar.
   */
  @NonNull
  public final WhiteToolbarBinding toolbar;

  private PeopleActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvPeople,
      @NonNull WhiteToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rvPeople = rvPeople;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the next step and not inside inflate. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_people;
      RecyclerView rvPeople = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      // Only reached when rv_people was found. If both are absent, the error names rv_people,
      // because the search stops at the first miss.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs only on a non-null view; how it handles its own children is up to
      // WhiteToolbarBinding.
      WhiteToolbarBinding binding_toolbar = WhiteToolbarBinding.bind(toolbar);

      // The root is cast here, after both lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException at this point.
      return new PeopleActivityBinding((ConstraintLayout) rootView, rvPeople, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
