/*
 * Binds a layout rooted in a NestedScrollView that holds a MaterialButton, an ImageView, an
 * EpoxyRecyclerView and three TextViews. bind resolves the six children by id in a fixed order. It
 * builds the binding only if all six are found; otherwise it throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class SelectCreditCardBottomBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * primaryText is looked up under the id textView10. secondaryText and tertiaryText map to
   * textView11 and textView6, so the field names differ from the ids.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  private SelectCreditCardBottomBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addCardButton, @NonNull ImageView closeImage,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView tertiaryText) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCreditCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCreditCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens afterwards, when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.select_credit_card_bottom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCreditCardBottomBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. After a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.btnAddCreditCard;
      MaterialButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // textView6 is looked up last, after textView11. A tree missing both textView10 and
      // textView6 therefore reports textView10.
      id = R.id.textView6;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all six lookups succeed. A wrong root type
      // therefore shows up as ClassCastException, not as a missing-view error.
      return new SelectCreditCardBottomBinding((NestedScrollView) rootView, addCardButton, closeImage,
          recyclerView, primaryText, secondaryText, tertiaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
