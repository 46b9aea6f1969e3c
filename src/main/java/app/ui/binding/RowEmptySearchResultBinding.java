/*
 * Binds the row_empty_search_result layout. inflate creates it, and bind finds the search image
 * and two text views under the ConstraintLayout root. A NullPointerException names the first ID
 * bind cannot find. The holder keeps only these references and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

/** View binding for the empty search result row. */
public final class RowEmptySearchResultBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout's imgSearch view must be that class or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull public final AppCompatImageView imgSearch;

  @NonNull public final TextView tvEmptyResult;

  @NonNull public final TextView tvEmptyResultSubText;

  private RowEmptySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSearch, @NonNull TextView tvEmptyResult,
      @NonNull TextView tvEmptyResultSubText) {
    this.rootView = rootView;
    this.imgSearch = imgSearch;
    this.tvEmptyResult = tvEmptyResult;
    this.tvEmptyResultSubText = tvEmptyResultSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmptySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmptySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params and attached manually. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_empty_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmptySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id tracks the current one so the throw below names the first
    // that returned null. For example, id is R.id.tvEmptyResult when the image is found but that
    // text view is not.
    missingId: {
      id = R.id.imgSearch;
      AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.tvEmptyResult;
      TextView tvEmptyResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResult == null) {
        break missingId;
      }

      id = R.id.tvEmptyResultSubText;
      TextView tvEmptyResultSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyResultSubText == null) {
        break missingId;
      }

      return new RowEmptySearchResultBinding((ConstraintLayout) rootView, imgSearch, tvEmptyResult,
          tvEmptyResultSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
