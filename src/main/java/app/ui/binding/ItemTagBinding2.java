/*
 * Binds the row_item_tag_4 layout: one image and two text views under a ConstraintLayout root. The
 * inflate overloads create the row and call bind. bind checks the three children in order and
 * throws a NullPointerException naming the first id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;

public final class ItemTagBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgItemTag;

  @NonNull
  public final TextView tvRestaurantsCount;

  @NonNull
  public final TextView tvTagName;

  private ItemTagBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView imgItemTag,
      @NonNull TextView tvRestaurantsCount, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.imgItemTag = imgItemTag;
    this.tvRestaurantsCount = tvRestaurantsCount;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but with attach set to false. The addView below
    // then attaches when the caller asks, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_item_tag_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use underscores while the fields use camel case; bind maps each one by hand, so
      // renaming an id in the layout means changing it here as well.
      id = R.id.img_item_tag;
      ImageView imgItemTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgItemTag == null) {
        break missingId;
      }

      id = R.id.tv_restaurants_count;
      TextView tvRestaurantsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantsCount == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException and not as a missing-id error.
      return new ItemTagBinding2((ConstraintLayout) rootView, imgItemTag, tvRestaurantsCount,
          tvTagName);
    }
    // id holds the last id tried, which is the one whose lookup returned null. For example, if
    // only tv_tag_name is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
