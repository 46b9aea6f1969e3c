/*
 * Binds the order feedback sheet, whose root is a NestedScrollView. It holds plain views (done
 * button, drag view, feedback area, frame around the list, progress bar and an Epoxy list). It
 * also holds two nested bindings, built by passing the root views of included layouts to
 * RowGarsaLiaHeaderBinding.bind and RowRestaurantFeedbackBinding.bind. bind casts the root first,
 * then resolves the children in a fixed order and breaks to a shared error path naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class OrderFeedbackSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnFeedbackDone;

  @NonNull
  public final RowGarsaLiaHeaderBinding garsaLiaHeader;

  @NonNull
  public final View dragView;

  @NonNull
  public final ConstraintLayout feedBackView;

  @NonNull
  public final FrameLayout frameAroundRecyclerview;

  @NonNull
  public final ProgressBar progressFeedback;

  @NonNull
  public final EpoxyRecyclerView rvFeedbackDishes;

  @NonNull
  public final RowRestaurantFeedbackBinding restaurantFeedback;

  /**
   * This is the same view as rootView; it comes from the cast at the start of bind.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The constructor parameter order differs from the field declaration order: restaurantFeedback
   * and scrollView come before progressFeedback. Arguments match by position, so any change here
   * must be mirrored in the call at the end of bind.
   */
  private OrderFeedbackSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnFeedbackDone,
      @NonNull RowGarsaLiaHeaderBinding garsaLiaHeader,
      @NonNull View dragView, @NonNull ConstraintLayout feedBackView,
      @NonNull FrameLayout frameAroundRecyclerview,
      @NonNull RowRestaurantFeedbackBinding restaurantFeedback,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressFeedback,
      @NonNull EpoxyRecyclerView rvFeedbackDishes) {
    this.rootView = rootView;
    this.btnFeedbackDone = btnFeedbackDone;
    this.garsaLiaHeader = garsaLiaHeader;
    this.dragView = dragView;
    this.feedBackView = feedBackView;
    this.frameAroundRecyclerview = frameAroundRecyclerview;
    this.progressFeedback = progressFeedback;
    this.rvFeedbackDishes = rvFeedbackDishes;
    this.restaurantFeedback = restaurantFeedback;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFeedbackSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_order_feedback, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFeedbackSheetBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any missing-id check.
    NestedScrollView scrollView = (NestedScrollView) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFeedbackDone;
      MaterialButton btnFeedbackDone = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackDone == null) {
        break missingId;
      }

      id = R.id.dragView;
      // This is typed as plain View, so any view class under this id is accepted.
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.feedBackView;
      ConstraintLayout feedBackView = ViewBindings.findChildViewById(rootView, id);
      if (feedBackView == null) {
        break missingId;
      }

      id = R.id.frame_around_recyclerview;
      FrameLayout frameAroundRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (frameAroundRecyclerview == null) {
        break missingId;
      }

      // The view found under include_row_dish_feedback_header is the included layout's root and is
      // stored as garsaLiaHeader. Only the include's own presence is checked here; checks on its
      // children belong to the nested bind.
      id = R.id.include_row_dish_feedback_header;
      View includeRowGarsaLiaHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeRowGarsaLiaHeader == null) {
        break missingId;
      }
      // Nothing is caught here, so anything thrown by the nested bind leaves this method directly
      // instead of taking the missingId path.
      RowGarsaLiaHeaderBinding garsaLiaHeader = RowGarsaLiaHeaderBinding.bind(includeRowGarsaLiaHeader);

      id = R.id.include_row_restaurant_feedback;
      View includeRowRestaurantFeedback = ViewBindings.findChildViewById(rootView, id);
      if (includeRowRestaurantFeedback == null) {
        break missingId;
      }
      RowRestaurantFeedbackBinding restaurantFeedback = RowRestaurantFeedbackBinding.bind(includeRowRestaurantFeedback);

      id = R.id.progressFeedback;
      ProgressBar progressFeedback = ViewBindings.findChildViewById(rootView, id);
      if (progressFeedback == null) {
        break missingId;
      }

      id = R.id.rvFeedbackDishes;
      EpoxyRecyclerView rvFeedbackDishes = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackDishes == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, not the field order. If rvFeedbackDishes
      // alone were missing, execution would have broken out above with id equal to
      // R.id.rvFeedbackDishes.
      return new OrderFeedbackSheetBinding((NestedScrollView) rootView, btnFeedbackDone,
          garsaLiaHeader, dragView, feedBackView, frameAroundRecyclerview, restaurantFeedback,
          scrollView, progressFeedback, rvFeedbackDishes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
