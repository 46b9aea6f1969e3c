/*
 * Binds a screen layout that combines action buttons, a button container, an included message row,
 * a scrolling area, a progress bar, an Epoxy list, a separator and a toolbar. inflate inflates the
 * screen resource and delegates to bind. bind walks the ids in a fixed order, and for the included
 * message row it finds the included view by id and wraps it in its own nested binding before
 * continuing. Any missing id stops the walk and throws with that id's name; otherwise the private
 * constructor copies every reference into a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ItemUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancelOrder;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final MaterialButton btnRemove;

  @NonNull
  public final MaterialButton replaceButton;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  /**
   * Holds a nested binding object rather than a view; the included layout's own children are
   * reached through it.
   */
  @NonNull
  public final MessageItemNotAvailableRowBinding layoutMsgItemNotAvailable;

  @NonNull
  public final NestedScrollView mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Typed as a plain View because bind looks it up without a narrower type.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Several parameter names differ from the fields they set: cancelOrderButton fills
   * btnCancelOrder, removeButton fills btnRemove, and itemNotAvailableView fills
   * layoutMsgItemNotAvailable. The constructor call in bind passes them positionally, so
   * reordering parameters here silently swaps which view lands in which field.
   */
  private ItemUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelOrderButton, @NonNull MaterialButton helpButton,
      @NonNull MaterialButton removeButton, @NonNull MaterialButton replaceButton,
      @NonNull ConstraintLayout buttonsLayout,
      @NonNull MessageItemNotAvailableRowBinding itemNotAvailableView,
      @NonNull NestedScrollView mainView, @NonNull ProgressBar progressBar,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull View separator,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnCancelOrder = cancelOrderButton;
    this.helpButton = helpButton;
    this.btnRemove = removeButton;
    this.replaceButton = replaceButton;
    this.buttonsLayout = buttonsLayout;
    this.layoutMsgItemNotAvailable = itemNotAvailableView;
    this.mainView = mainView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the parent only supplies layout params; the optional addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id on the missing view. For
    // example, if btnHelp is absent, the remaining lookups never run and the message names
    // btnHelp.
    missingId: {
      id = R.id.btnCancelOrder;
      MaterialButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      MaterialButton replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layoutMsgItemNotAvailable;
      // Found as a generic View because its root type belongs to the included layout rather than
      // to this screen.
      View itemNotAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (itemNotAvailableView == null) {
        break missingId;
      }
      // The nested binding is built here, immediately after its root was found and before mainView
      // and the later views are looked up.
      MessageItemNotAvailableRowBinding binding_itemNotAvailableView = MessageItemNotAvailableRowBinding.bind(itemNotAvailableView);

      id = R.id.mainView;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after all eleven lookups succeeded.
      return new ItemUnavailableBinding((ConstraintLayout) rootView, cancelOrderButton, helpButton,
          removeButton, replaceButton, buttonsLayout, binding_itemNotAvailableView, mainView,
          progressBar, recyclerView, separator, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failing id's resource name is appended to the message, so the exception identifies the
    // view rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
