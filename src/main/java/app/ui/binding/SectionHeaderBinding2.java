/*
 * Gives typed access to the see-all button, subtitle and title of the row_section_header_v2
 * layout. inflate creates the tree and bind resolves the three children in order, then builds the
 * binding. When a child is absent, bind throws a NullPointerException naming the first missing id
 * instead of returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class SectionHeaderBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton seeAllButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private SectionHeaderBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton seeAllButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.seeAllButton = seeAllButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the parent only supplies layout parameters. If attachToParent is
    // true, the root is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_section_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The order btnSeeAll, tvSubTitle, tvTitle decides the reported id. For example, a missing
      // subtitle and title yield an error naming tvSubTitle.
      id = R.id.btnSeeAll;
      MaterialButton seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only once all children are found. A root of another type throws
      // ClassCastException at this point.
      return new SectionHeaderBinding2((ConstraintLayout) rootView, seeAllButton, subtitle, title);
    }
    // The failed id's resource name is put into the message, identifying the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
