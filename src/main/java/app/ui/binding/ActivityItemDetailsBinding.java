/*
 * Holds typed references to the views of the activity_item_details layout, so callers reach them
 * as fields instead of by repeated ID lookups. Both inflate overloads build the view tree from the
 * layout and pass its root to bind. bind finds 29 children by ID in a fixed order and hands them,
 * with the root, to the private constructor. bind can also be called alone on a tree inflated
 * elsewhere. A binding exists only once every child has been found; a missing child ends the call
 * with a NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Its fields never change after construction. All are final and set once by the private
 * constructor, which only bind calls, so every reference points into the same tree under rootView.
 */
public final class ActivityItemDetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; it is private and exposed only
   * through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID appbarItem, not an ID spelled appBar, so renaming either side
   * means changing the lookup in bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnDecrement;

  @NonNull
  public final ImageButton btnIncrement;

  @NonNull
  public final CheckBox btnLike;

  @NonNull
  public final MaterialButton btnPlaceOrder;

  @NonNull
  public final MaterialButton btnRemoveItem;

  @NonNull
  public final AppCompatImageView btnShareItem;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText etInstructions;

  @NonNull
  public final FloatingActionButton fabShare;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility and elevation are applied to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupInstructions;

  @NonNull
  public final ImageView ivItemPhoto;

  @NonNull
  public final ConstraintLayout layoutAddToBasket;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Filled from the view with ID progress_bar_loadiablke_items; the field name and the ID differ,
   * so search for the ID when tracing it in the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView rvDetails;

  @NonNull
  public final NestedScrollView scrollViewDetails;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInstructionsLabel;

  @NonNull
  public final TextView tvMenuItemDesc;

  @NonNull
  public final TextView tvMenuItemName;

  @NonNull
  public final TextView tvMenuItemPrice;

  @NonNull
  public final TextView tvPriceToolbar;

  @NonNull
  public final TextView tvQuantityStepper;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a TextView, so the layout element with ID viewImgOverlay must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewImgOverlay;

  private ActivityItemDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton btnDecrement, @NonNull ImageButton btnIncrement,
      @NonNull CheckBox btnLike, @NonNull MaterialButton btnPlaceOrder,
      @NonNull MaterialButton btnRemoveItem, @NonNull AppCompatImageView btnShareItem,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull EditText etInstructions, @NonNull FloatingActionButton fabShare,
      @NonNull Group groupInstructions, @NonNull ImageView ivItemPhoto,
      @NonNull ConstraintLayout layoutAddToBasket, @NonNull RelativeLayout layoutHeader,
      @NonNull ProgressBar progressBar, @NonNull EpoxyRecyclerView rvDetails,
      @NonNull NestedScrollView scrollViewDetails, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvError, @NonNull TextView tvInstructionsLabel,
      @NonNull TextView tvMenuItemDesc, @NonNull TextView tvMenuItemName,
      @NonNull TextView tvMenuItemPrice, @NonNull TextView tvPriceToolbar,
      @NonNull TextView tvQuantityStepper, @NonNull TextView tvTitle,
      @NonNull TextView viewImgOverlay) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.btnLike = btnLike;
    this.btnPlaceOrder = btnPlaceOrder;
    this.btnRemoveItem = btnRemoveItem;
    this.btnShareItem = btnShareItem;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintLayout = constraintLayout;
    this.coordinator = coordinator;
    this.etInstructions = etInstructions;
    this.fabShare = fabShare;
    this.groupInstructions = groupInstructions;
    this.ivItemPhoto = ivItemPhoto;
    this.layoutAddToBasket = layoutAddToBasket;
    this.layoutHeader = layoutHeader;
    this.progressBar = progressBar;
    this.rvDetails = rvDetails;
    this.scrollViewDetails = scrollViewDetails;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvInstructionsLabel = tvInstructionsLabel;
    this.tvMenuItemDesc = tvMenuItemDesc;
    this.tvMenuItemName = tvMenuItemName;
    this.tvMenuItemPrice = tvMenuItemPrice;
    this.tvPriceToolbar = tvPriceToolbar;
    this.tvQuantityStepper = tvQuantityStepper;
    this.tvTitle = tvTitle;
    this.viewImgOverlay = viewImgOverlay;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use the root
   * as that class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout parameters declared on the root element are not resolved
   * against any container, and the view is returned detached.
   */
  @NonNull
  public static ActivityItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ActivityItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_item_details, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if bind throws, the view stays in parent and no binding is
      // returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and holds all 29 IDs below it. The root itself
   * is never matched, because findChildViewById searches only the root's descendants.
   */
  @NonNull
  public static ActivityItemDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets every failed lookup jump with break straight to the error path after
    // it, while success returns from inside. id always holds the ID of the lookup that ran last.
    missingId: {
      id = R.id.appbarItem;
      // findChildViewById is generic, so its result is cast to AppBarLayout at this assignment. A
      // view of another type under this ID throws ClassCastException instead of breaking out to
      // the missing-view message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDecrement;
      ImageButton btnDecrement = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      ImageButton btnIncrement = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.btnLike;
      CheckBox btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      MaterialButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.btnRemoveItem;
      MaterialButton btnRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveItem == null) {
        break missingId;
      }

      id = R.id.btnShareItem;
      AppCompatImageView btnShareItem = ViewBindings.findChildViewById(rootView, id);
      if (btnShareItem == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.etInstructions;
      EditText etInstructions = ViewBindings.findChildViewById(rootView, id);
      if (etInstructions == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.groupInstructions;
      Group groupInstructions = ViewBindings.findChildViewById(rootView, id);
      if (groupInstructions == null) {
        break missingId;
      }

      id = R.id.ivItemPhoto;
      ImageView ivItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPhoto == null) {
        break missingId;
      }

      id = R.id.layoutAddToBasket;
      ConstraintLayout layoutAddToBasket = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToBasket == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Lookup order matters only for the error message. If both this view and tvError were
      // absent, progress_bar_loadiablke_items would be named, since it is checked first.
      id = R.id.progress_bar_loadiablke_items;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDetails;
      EpoxyRecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.scrollView_details;
      NestedScrollView scrollViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_instructions_label;
      TextView tvInstructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsLabel == null) {
        break missingId;
      }

      id = R.id.tvMenuItemDesc;
      TextView tvMenuItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemDesc == null) {
        break missingId;
      }

      id = R.id.tvMenuItemName;
      TextView tvMenuItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemName == null) {
        break missingId;
      }

      id = R.id.tvMenuItemPrice;
      TextView tvMenuItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceToolbar;
      TextView tvPriceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceToolbar == null) {
        break missingId;
      }

      id = R.id.tvQuantityStepper;
      TextView tvQuantityStepper = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityStepper == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewImgOverlay;
      TextView viewImgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewImgOverlay == null) {
        break missingId;
      }

      // The root cast happens only after all 29 lookups succeed. A tree with every child present
      // but a root that is not a LinearLayout fails here with ClassCastException.
      return new ActivityItemDetailsBinding((LinearLayout) rootView, appBar, btnDecrement,
          btnIncrement, btnLike, btnPlaceOrder, btnRemoveItem, btnShareItem, collapsingToolbar,
          constraintLayout, coordinator, etInstructions, fabShare, groupInstructions, ivItemPhoto,
          layoutAddToBasket, layoutHeader, progressBar, rvDetails, scrollViewDetails, toolbar,
          tvError, tvInstructionsLabel, tvMenuItemDesc, tvMenuItemName, tvMenuItemPrice,
          tvPriceToolbar, tvQuantityStepper, tvTitle, viewImgOverlay);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string; for example, a missing tvTitle gives a message ending in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always reported as NullPointerException, so a caller that wants to recover
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
