/*
 * Binds the row_section_header layout: a "see all" button and two titles in a ConstraintLayout
 * root. The inflate overloads create the row and pass its root to bind. bind resolves btnSeeAll,
 * tvSecondaryTitle and tvTitle in that order and throws a NullPointerException naming the first
 * one it does not find.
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

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSeeAll;

  @NonNull
  public final TextView tvSecondaryTitle;

  @NonNull
  public final TextView tvTitle;

  private SectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSeeAll, @NonNull TextView tvSecondaryTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.tvSecondaryTitle = tvSecondaryTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching waits for the addView below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.row_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnSeeAll is cast to MaterialButton, so a view of another type under this id throws
      // ClassCastException rather than reaching the missing-id path.
      id = R.id.btnSeeAll;
      MaterialButton btnSeeAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.tvSecondaryTitle;
      TextView tvSecondaryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed. tvSecondaryTitle and tvTitle
      // share a type, so their argument order must match the constructor's parameters.
      return new SectionHeaderBinding((ConstraintLayout) rootView, btnSeeAll, tvSecondaryTitle,
          tvTitle);
    }
    // id holds the id whose lookup returned null. For example, if only tvTitle is absent, the
    // first two lookups pass and the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
