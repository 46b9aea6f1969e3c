/*
 * Binds a search screen layout made of a cancel button, a search field, a list, a separator line
 * and an included basket-entry block that gets its own binding. Both inflate overloads end in
 * bind. bind resolves each child by id in a fixed order and stops with a NullPointerException
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class MenuItemsSearchBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final SearchView searchView;

  /**
   * A nested binding rather than a view; its root is the included view found under
   * includeBasketEntryView.
   */
  @NonNull
  public final BasketEntryViewBinding basketEntry;

  @NonNull
  public final EpoxyRecyclerView itemsList;

  @NonNull
  public final View separator;

  private MenuItemsSearchBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull SearchView searchView,
      @NonNull BasketEntryViewBinding basketEntry, @NonNull EpoxyRecyclerView itemsList,
      @NonNull View separator) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchView = searchView;
    this.basketEntry = basketEntry;
    this.itemsList = itemsList;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemsSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemsSearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a true attachToParent adds the root below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_items_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemsSearchBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Field names differ from their ids: cancelButton comes from btnCancel, searchView from
      // etSearchView, and itemsList from rv_items.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.etSearchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.includeBasketEntryView;
      View includeBasketEntryView = ViewBindings.findChildViewById(rootView, id);
      if (includeBasketEntryView == null) {
        break missingId;
      }
      // The included view is only checked for presence here. Checking its own children is left to
      // BasketEntryViewBinding.bind, and whatever that throws passes straight out before rv_items
      // and separator are looked up.
      BasketEntryViewBinding basketEntry = BasketEntryViewBinding.bind(includeBasketEntryView);

      id = R.id.rv_items;
      EpoxyRecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so any widget carrying this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after every lookup and the nested bind have
      // succeeded.
      return new MenuItemsSearchBinding2((ConstraintLayout) rootView, cancelButton, searchView,
          basketEntry, itemsList, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
